/*
 * Builds and shows a sectioned list of payment options: wallets, accepted cards, PayPal, Google
 * Pay, then cards that are not accepted, and marks the option that matches the preselected
 * PaymentMethod. The setters store their inputs, and setCards, setWallets and setPayPalEnabled
 * rebuild a flat list of DisplayItem rows and submit it for diffing with DIFF_CALLBACK. Each row's
 * ItemType ordinal is its view type, which picks one of five view holders. Those holders bind the
 * row and push a DisplayItem to itemClicks when tapped. Accepted types, wallet ids and flags must
 * be set before the rebuild or bind that should use them.
 */
package app.payment.methods

import io.parking.core.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.payments.ui.detectCardType
import app.payments.ui.getCardType
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.session.payments.WalletPaymentMethod
import app.ui.binding.ActionRowBinding
import app.ui.binding.ActionRowWithIconsBinding
import app.ui.binding.AlphaActionRowBinding
import app.ui.binding.RelativeItemBinding
import app.ui.binding.RelativeTextBinding
import app.util.FormatUtils
import views.dim
import views.resetAlpha
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone
import java.util.Locale
import payment.PaymentMethod

/**
 * selection is fixed for the adapter's lifetime, so the checked mark can only follow a new
 * adapter, not a new selection.
 */
class PaymentMethodAdapter(val context: Context, private val selection: PaymentMethod?) : BaseListAdapter<PaymentMethodAdapter.DisplayItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private var cards: List<Card> = listOf()
    private var wallets: List<Wallet> = mutableListOf()
    /**
     * Lowercase names of the accepted payment types. While this is null, no card counts as
     * included or excluded, and neither Google Pay nor PayPal is offered.
     */
    private var cardTypes: List<String>? = null
    private var payPalEnabled: Boolean = false
    /**
     * Ids of the wallets to list. Null or empty hides the whole wallet section.
     */
    private var walletIds: List<Long>? = null
    /**
     * Adapter-wide wallet state indexed by WalletFlagsOrder ordinals. It is read at bind time and
     * is the same for every wallet row.
     */
    private var flags: List<Boolean>? = null

    fun setCards(value: List<Card>) {
        cards = value
        rebuildItems()
    }

    fun setWallets(value: List<Wallet>) {
        wallets = value
        rebuildItems()
    }

    /**
     * Does not rebuild. The new types only show after the next setCards, setWallets or
     * setPayPalEnabled call.
     */
    fun setCardTypes(value: List<String>?) {
        cardTypes = value
    }

    fun setPayPalEnabled(value: Boolean) {
        payPalEnabled = value
        rebuildItems()
    }

    /**
     * Like setCardTypes, this takes effect only at the next rebuild.
     */
    fun setWalletIds(value: List<Long>?) {
        walletIds = value
    }

    fun getFlags(): List<Boolean>? = flags

    /**
     * Not rebuilt either. Wallet rows read the flags when they are next bound, for example after
     * setZone.
     */
    fun setFlags(value: List<Boolean>?) {
        flags = value
    }

    private var zone: Zone? = null

    fun setZone(value: Zone?) {
        zone = value
        // Rebinds every visible row without rebuilding the list, so wallet rows pick up any newer
        // flags.
        notifyDataSetChanged()
    }

    // Cards whose type is among the accepted types
    fun getIncludedCards(): List<Card> {
        // The card type is lowercased with the default locale before the lookup. For example, with
        // cardTypes ["visa"], a card of type "VISA" is included.
        return cards.filter { cardTypes?.contains(it.type.lowercase(Locale.getDefault())) ?: false }
    }

    // Cards whose type is not accepted; none while the accepted types are unknown
    fun getExcludedCards(): List<Card> {
        return cards.filter { cardTypes?.contains(it.type.lowercase(Locale.getDefault()))?.not() ?: false }
    }

    fun getSelectedWallets(): List<Wallet> {
        // Keeps the order of wallets, not of walletIds. An id with no matching wallet is ignored.
        return wallets.filter { (walletIds?.contains(it.id) ?: false) }
    }

    fun hasGooglePay(): Boolean {
        // The key is lowercased at runtime with the default locale, while hasPayPal compares a
        // fixed lowercase literal.
        return cardTypes?.contains("GOOGLEPAY".lowercase(Locale.getDefault())) ?: false
    }

    fun hasPayPal(): Boolean {
        return cardTypes?.contains("paypal") ?: false
    }

    /**
     * Section order is fixed, and each section gets a TITLE row only when it has at least one
     * entry. Example: selection is a CardPaymentMethod for card 7, cards are 7 (visa) and 9
     * (amex), and cardTypes is ["visa"]. That gives credit-card title, card 7 checked, unavailable
     * title, card 9 unchecked.
     */
    private fun rebuildItems() {
        val items = mutableListOf<DisplayItem>()
        if (getSelectedWallets().isNotEmpty()) {
            items.add(DisplayItem(DisplayItem.ItemType.TITLE, context.resources.getString(R.string.wallets)))
            getSelectedWallets().forEach {
                val isChecked = selection is WalletPaymentMethod && selection.wallet.id == it.id
                items.add(DisplayItem(DisplayItem.ItemType.WALLET, it, null, isChecked))
            }
        }
        if (getIncludedCards().isNotEmpty()) {
            items.add(DisplayItem(DisplayItem.ItemType.TITLE, context.resources.getString(R.string.credit_cards_title)))
            getIncludedCards().forEach {
                val isChecked = selection is CardPaymentMethod && selection.card.id == it.id
                items.add(DisplayItem(DisplayItem.ItemType.CARD, it, null, isChecked))
            }
        }
        // PayPal needs both the accepted type and the payPalEnabled switch.
        if (hasPayPal() && payPalEnabled) {
            val isChecked = selection is PayPalPaymentMethod
            items.add(DisplayItem(DisplayItem.ItemType.TITLE, "PayPal"))
            items.add(DisplayItem(DisplayItem.ItemType.PAYPAL, data = null, checked = isChecked))
        }
        if (hasGooglePay()) {
            val isChecked = selection is GooglePayPaymentMethod
            items.add(DisplayItem(DisplayItem.ItemType.TITLE, context.resources.getString(R.string.googlepay_title)))
            items.add(DisplayItem(DisplayItem.ItemType.GOOGLEPAY, data = null, checked = isChecked))
        }
        // Unaccepted cards are listed last and never checked. onBindViewHolder shows them as
        // disabled.
        if (getExcludedCards().isNotEmpty()) {
            items.add(DisplayItem(DisplayItem.ItemType.TITLE, context.resources.getString(R.string.saved_payment_method_list_title_unavailable)))
            getExcludedCards().forEach {
                items.add(DisplayItem(DisplayItem.ItemType.CARD, it))
            }
        }
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is used directly as the view type, so onCreateViewHolder and
        // onBindViewHolder must map the same ordinals.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val viewType = getItemViewType(position)
        when (viewType) {
            DisplayItem.ItemType.TITLE.ordinal -> {
                val titleHolder = holder as TitleViewHolder
                titleHolder.bindTitle(item.data as String)
            }

            DisplayItem.ItemType.CARD.ordinal -> {
                val card = item.data as Card
                val cardHolder = holder as CardViewHolder
                // Enabled state is recomputed from the current cards and types, using Card
                // equality, rather than stored in the item.
                val isEnabled = !(getExcludedCards().contains(card))
                cardHolder.bind(card, context, isEnabled, item.checked)
            }

            DisplayItem.ItemType.PAYPAL.ordinal -> {
                val paypalHolder = holder as PayPalViewHolder
                paypalHolder.bindChecked(item.checked)
            }

            DisplayItem.ItemType.GOOGLEPAY.ordinal -> {
                val googlePayHolder = holder as GooglePayViewHolder
                googlePayHolder.bindChecked(item.checked)
            }

            DisplayItem.ItemType.WALLET.ordinal -> {
                val wallet = item.data as Wallet
                val walletHolder = holder as WalletViewHolder
                walletHolder.bind(wallet, context, item.checked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DisplayItem.ItemType.TITLE.ordinal -> {
                val binding = RelativeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleViewHolder(binding)
            }

            DisplayItem.ItemType.CARD.ordinal -> {
                val binding = ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardViewHolder(binding)
            }

            DisplayItem.ItemType.PAYPAL.ordinal -> {
                val binding = ActionRowWithIconsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PayPalViewHolder(binding)
            }

            DisplayItem.ItemType.GOOGLEPAY.ordinal -> {
                val binding = RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GooglePayViewHolder(binding)
            }

            else -> {
                val binding = AlphaActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WalletViewHolder(binding)
            }
        }
    }

    /**
     * Holders are recycled, so bind sets every visual property on each pass rather than relying on
     * earlier state.
     */
    inner class CardViewHolder(private val binding: ActionRowBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned in bind before the row can be tapped. The click listeners read it, so a tap
         * always reports the most recently bound card.
         */
        private lateinit var card: Card

        fun bind(item: Card, context: Context, enabled: Boolean, checked: Boolean) {
            // A card with a bin is typed from it. Otherwise the type comes from the card record
            // itself.
            val cardType = (item.bin?.let { detectCardType(it) } ?: getCardType(item))
            // A custom name takes priority over the type's display name. The tail is always
            // appended after " - ".
            val cardTitle = (item.name ?: context.getString(cardType.displayName)) + " - " + item.tail
            binding.titleText.text = cardTitle
            binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(context, cardType.icon))
            card = item
            if (enabled) {
                resetAlpha(binding.leftIcon)
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.root.isClickable = true
                // The expiry notice and action button appear only on enabled cards. Disabled cards
                // hide both whatever their expiry.
                if (item.isExpired) {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.actionButton.visibility = View.VISIBLE
                } else {
                    binding.subtitleText.visibility = View.GONE
                    binding.actionButton.visibility = View.GONE
                }
            } else {
                // Turning clickability off after the init listener stops taps on the row root for
                // cards that are not accepted.
                binding.root.isClickable = false
                binding.leftIcon.dim(0.5f)
                binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.grey))
                binding.subtitleText.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
            }
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the card is
            // checked.
            binding.rightIcon.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        }

        init {
            binding.root.setOnClickListener {
                // The emitted item carries only the card, not its checked state, and the row and
                // action button emit the same item.
                itemClicks.onNext(DisplayItem(DisplayItem.ItemType.CARD, card))
            }
            binding.actionButton.setOnClickListener {
                itemClicks.onNext(DisplayItem(DisplayItem.ItemType.CARD, card))
            }
        }
    }

    /**
     * Why a wallet row needs attention. It is sent in DisplayItem.error when the row is tapped.
     */
    enum class WalletWarning {
        UNSELECTED_FUNDING_SOURCE,
        UNSELECTED_RELOAD_AMOUNT,
        EXPIRED_FUNDING_SOURCE
    }

    inner class WalletViewHolder(private val binding: AlphaActionRowBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var wallet: Wallet

        private var warning: WalletWarning? = null

        /**
         * Replaces the balance line with the warning text and action button. When called twice in
         * one bind, the later warning wins.
         */
        private fun showWarning(kind: WalletWarning) {
            warning = kind
            binding.titleText.visibility = View.GONE
            binding.actionButton.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
            val warningMessage = when (kind) {
                WalletWarning.EXPIRED_FUNDING_SOURCE -> {
                    itemView.resources.getString(R.string.expired_card)
                }

                WalletWarning.UNSELECTED_FUNDING_SOURCE -> {
                    itemView.resources.getString(R.string.missing_funding_source)
                }

                WalletWarning.UNSELECTED_RELOAD_AMOUNT -> {
                    itemView.resources.getString(R.string.wallet_auto_reload_configuration_prompt)
                }
            }
            binding.subtitleText.text = warningMessage
        }

        fun bind(item: Wallet, context: Context, checked: Boolean) {
            wallet = item
            // Resets the warning and visibilities first, so a recycled holder does not keep a
            // previous wallet's warning.
            warning = null
            binding.titleText.visibility = View.VISIBLE
            binding.actionButton.visibility = View.INVISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
            val walletName = item.offer.name
            binding.actionLabel.text = walletName
            val formattedBalance = context.resources.getString(R.string.wallet_item_balance_format, FormatUtils.formatCurrencyFromContext(item.balance, item.offer.currency, context))
            binding.titleText.text = formattedBalance
            val card = item.card
            // The expiry warning is set first and can be overridden by the flag checks below.
            if (card != null && card.isExpired) {
                showWarning(WalletWarning.EXPIRED_FUNDING_SOURCE)
            }
            // getOrNull makes a short flags list read as null. Null never equals true but does
            // satisfy != true. So with RECHARGE_REQUIRED true and AUTO_RECHARGE_ENABLED missing,
            // the reload warning replaces an expired-card warning.
            getFlags()?.let { flags ->
                if (flags.getOrNull(io.parking.core.data.quote.WalletFlagsOrder.RECHARGE_REQUIRED.ordinal) ==
                    true && flags.getOrNull(io.parking.core.data.quote.WalletFlagsOrder.AUTO_RECHARGE_ENABLED.ordinal) != true
                ) {
                    showWarning(WalletWarning.UNSELECTED_RELOAD_AMOUNT)
                } else if (flags.getOrNull(io.parking.core.data.quote.WalletFlagsOrder.HAS_FUNDING_SOURCE.ordinal) == false &&
                    item.card == null
                ) {
                    // Shown only when the flags say there is no funding source and the wallet has
                    // no card attached.
                    showWarning(WalletWarning.UNSELECTED_FUNDING_SOURCE)
                }
            }
            binding.trailingIcon.visibility = if (checked) View.VISIBLE else View.INVISIBLE
        }

        init {
            binding.root.setOnClickListener {
                // A wallet with a warning reports it in the error field, so the receiver can tell
                // a setup prompt from a plain selection.
                if (warning != null) itemClicks.onNext(DisplayItem(DisplayItem.ItemType.WALLET, wallet, warning))
                else itemClicks.onNext(DisplayItem(DisplayItem.ItemType.WALLET, wallet))
            }
            binding.actionButton.setOnClickListener {
                if (warning != null) itemClicks.onNext(DisplayItem(DisplayItem.ItemType.WALLET, wallet, warning))
                else itemClicks.onNext(DisplayItem(DisplayItem.ItemType.WALLET, wallet))
            }
        }
    }

    /**
     * Not an inner class and sets no click listeners, so header rows never emit clicks.
     */
    class TitleViewHolder(private val binding: RelativeTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(title: String) {
            binding.messageText.text = title
        }
    }

    inner class PayPalViewHolder(private val binding: ActionRowWithIconsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindChecked(checked: Boolean) {
            if (checked) binding.rightIcon.visibility = View.VISIBLE else binding.rightIcon.visibility = View.INVISIBLE
        }

        init {
            binding.root.setOnClickListener {
                // PayPal and Google Pay clicks carry no data. The ItemType alone identifies the
                // choice.
                itemClicks.onNext(DisplayItem(DisplayItem.ItemType.PAYPAL))
            }
            binding.actionButton.setOnClickListener {
                itemClicks.onNext(DisplayItem(DisplayItem.ItemType.PAYPAL))
            }
        }
    }

    inner class GooglePayViewHolder(private val binding: RelativeItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindChecked(checked: Boolean) {
            // The label is set on each bind from resources rather than from the list item.
            binding.labelText.text = context.resources.getString(R.string.googlepay_title)
            if (checked) binding.trailingIcon.visibility = View.VISIBLE else binding.trailingIcon.visibility = View.INVISIBLE
        }

        init {
            binding.root.setOnClickListener {
                itemClicks.onNext(DisplayItem(DisplayItem.ItemType.GOOGLEPAY))
            }
            binding.actionButton.setOnClickListener {
                itemClicks.onNext(DisplayItem(DisplayItem.ItemType.GOOGLEPAY))
            }
        }
    }

    /**
     * data holds a title String for TITLE, a Card for CARD, a Wallet for WALLET, and null for
     * PAYPAL and GOOGLEPAY. checked only drives the trailing mark.
     */
    data class DisplayItem(
        val type: ItemType,
        val data: Any? = null,
        val error: Any? = null,
        val checked: Boolean = false
    ) {
        enum class ItemType {
            WALLET, TITLE, CARD , PAYPAL, GOOGLEPAY
        }
    }

    companion object {
        /**
         * Both checks compare the whole DisplayItem with equals. A row whose checked flag or
         * payload changes counts as a different item and is replaced rather than updated in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DisplayItem>() {
            override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}

/*
 * Lists payment methods in a RecyclerView, grouped under title rows. Setting cards, wallets,
 * warning, showGooglePay or paypalId rebuilds the whole row list and submits it, and each row's
 * checked flag comes from comparing it with selected, which is fixed at construction. A row's view
 * type is its ItemType ordinal, which onCreateViewHolder and onBindViewHolder both map to the same
 * inner holder. Holders report taps by pushing a DisplayItem into itemClicks, and the Google Pay
 * holder also reads the adapter's warning flag when it binds and when its row is tapped.
 */
package app.payments.ui

import adapter.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.methods.PaymentMethodAdapter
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
import dialog.AlertDialogBuilder
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.wallet.Wallet
import payment.PaymentMethod

class PaymentListAdapter(private val context: Context, private val selected: PaymentMethod?) : BaseListAdapter<PaymentMethodAdapter.DisplayItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Every setter here rebuilds all rows, so assigning several properties one after another
     * submits several lists, each reconciled by DiffUtil against the one before.
     */
    var cards: List<Card> = ArrayList()
        set(value) {
            field = value
            rebuildRows()
        }

    var wallets: List<Wallet> = ArrayList()
        set(value) {
            field = value
            rebuildRows()
        }

    var warning: Boolean = false
        set(value) {
            field = value
            rebuildRows()
        }

    var showGooglePay: Boolean = false
        set(value) {
            field = value
            rebuildRows()
        }

    var paypalId: Long? = null
        set(value) {
            field = value
            rebuildRows()
        }

    /**
     * Returning the ordinal ties the view type to ItemType; onCreateViewHolder and
     * onBindViewHolder compare against the same ordinals, so the three must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val type = getItemViewType(position)
        // The casts assume each ItemType carries the data rebuildRows gives it: a String for
        // titles, a Wallet, a Card or the Long PayPal id, while the Google Pay data is never read.
        // Any other data would throw ClassCastException.
        if (type == PaymentMethodAdapter.DisplayItem.ItemType.TITLE.ordinal) {
            (holder as PaymentMethodAdapter.TitleViewHolder).bindTitle(item.data as String)
        } else if (type == PaymentMethodAdapter.DisplayItem.ItemType.WALLET.ordinal) {
            (holder as WalletViewHolder).bind(item.data as Wallet, context, item.checked)
        } else if (type == PaymentMethodAdapter.DisplayItem.ItemType.CARD.ordinal) {
            (holder as CardViewHolder).bind(item.data as Card, context, item.checked)
        } else if (type == PaymentMethodAdapter.DisplayItem.ItemType.PAYPAL.ordinal) {
            (holder as PayPalViewHolder).bind(item.data as Long, item.checked)
        } else if (type == PaymentMethodAdapter.DisplayItem.ItemType.GOOGLEPAY.ordinal) {
            (holder as GooglePayViewHolder).bind(item.checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PaymentMethodAdapter.DisplayItem.ItemType.TITLE.ordinal) {
            val binding = RelativeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PaymentMethodAdapter.TitleViewHolder(binding)
        } else if (viewType == PaymentMethodAdapter.DisplayItem.ItemType.CARD.ordinal) {
            val binding = ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CardViewHolder(binding)
        } else if (viewType == PaymentMethodAdapter.DisplayItem.ItemType.PAYPAL.ordinal) {
            val binding = ActionRowWithIconsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PayPalViewHolder(binding)
        } else if (viewType == PaymentMethodAdapter.DisplayItem.ItemType.GOOGLEPAY.ordinal) {
            val binding = RelativeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GooglePayViewHolder(binding)
        } else {
            val binding = AlphaActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            WalletViewHolder(binding)
        }
    }

    /**
     * Shows one card; tapping the row or its action button emits the same CARD item carrying the
     * bound card.
     */
    inner class CardViewHolder(paymentListRowBinding: ActionRowBinding) : RecyclerView.ViewHolder(paymentListRowBinding.root) {
        /**
         * Assigned in bind; a tap before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var card: Card
        private var binding: ActionRowBinding = paymentListRowBinding

        init {
            paymentListRowBinding.root.setOnClickListener { onRowClick(it) }
            binding.actionButton.setOnClickListener { onActionClick(it) }
        }

        private fun onRowClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.CARD, card))
        }

        private fun onActionClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.CARD, card))
        }

        fun bind(item: Card, context: Context, checked: Boolean) {
            this.card = item
            binding.titleText.text = getLabel(card, context)
            binding.leftIcon.setImageDrawable(getIconDrawable(item, context))

            // Expired cards are drawn at half opacity with the action button and subtitle shown.
            // The else branch resets every one of these views because holders are reused for other
            // cards.
            if (item.isExpired) {
                binding.actionButton.visibility = View.VISIBLE
                binding.leftIcon.alpha = 0.5f
                binding.titleText.alpha = 0.5f
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.actionButton.visibility = View.GONE
                binding.leftIcon.alpha = 1f
                binding.titleText.alpha = 1f
                binding.subtitleText.visibility = View.GONE
            }
            // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
            // shift with selection.
            binding.rightIcon.visibility = if (!checked) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Sections go in a fixed order, Google Pay, wallets, cards, then PayPal, each led by a title
     * row and left out when empty. For example, showGooglePay true, one wallet, no cards and a
     * null paypalId give four rows: title, GOOGLEPAY, title, WALLET.
     */
    private fun rebuildRows() {
        val rows: MutableList<PaymentMethodAdapter.DisplayItem> = ArrayList()
        if (showGooglePay) {
            // Google Pay is checked whenever the selection is any GooglePayPaymentMethod; this
            // branch adds a single such row.
            val checked = selected is GooglePayPaymentMethod
            rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.TITLE, context.resources.getString(2131820945)))
            rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.GOOGLEPAY, "", checked = checked))
        }
        if (!wallets.isEmpty()) {
            rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.TITLE, context.resources.getString(2131821229)))
            for (wallet in wallets) {
                // Wallets and cards are matched to the selection by id, so with distinct ids at
                // most one row per section is checked.
                val checked = selected is WalletPaymentMethod && selected.wallet.id == wallet.id
                rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.WALLET, wallet, checked = checked))
            }
        }
        if (!cards.isEmpty()) {
            rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.TITLE, context.resources.getString(2131821228)))
            for (card in cards) {
                val checked = selected is CardPaymentMethod && selected.card.id == card.id
                rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.CARD, card, checked = checked))
            }
        }
        if (paypalId != null) {
            // PayPal is checked for any PayPalPaymentMethod; paypalId is not compared.
            val checked = selected is PayPalPaymentMethod
            rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.TITLE, "PayPal"))
            rows.add(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.PAYPAL, paypalId, checked = checked))
        }
        submitList(rows)
    }

    inner class PayPalViewHolder(paypalListRowBinding: ActionRowWithIconsBinding) : RecyclerView.ViewHolder(paypalListRowBinding.root) {
        /**
         * Shadows the adapter's paypalId and holds the id last bound, 0 before the first bind.
         */
        private var paypalId: Long = 0
        private var binding: ActionRowWithIconsBinding = paypalListRowBinding

        init {
            paypalListRowBinding.root.setOnClickListener { onRowClick(it) }
            binding.actionButton.setOnClickListener { onActionClick(it) }
        }

        private fun onRowClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.PAYPAL, paypalId))
        }

        private fun onActionClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.PAYPAL, paypalId))
        }

        fun bind(paypalId: Long, checked: Boolean) {
            this.paypalId = paypalId
            binding.rightIcon.visibility = if (!checked) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Shows the Google Pay row. A row tap honours the warning flag, while the action button emits
     * the GOOGLEPAY item whatever warning is.
     */
    inner class GooglePayViewHolder(googleListRowBinding: RelativeItemBinding) : RecyclerView.ViewHolder(googleListRowBinding.root) {
        private var binding: RelativeItemBinding

        init {
            this.binding = googleListRowBinding
            googleListRowBinding.root.setOnClickListener { onRowClick(it) }
            binding.actionButton.setOnClickListener { onGooglePayRowClick(it) }
        }

        private fun onRowClick(v: View) {
            // warning is read from the adapter at tap time, so it reflects the latest setter
            // value; when it is set, a dismissible dialog is shown and no item is emitted.
            if (!warning) {
                itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.GOOGLEPAY, ""))
            } else {

                AlertDialogBuilder(binding.root.context)
                    .setMessage(ContextCompat.getString(binding.root.context, 2131820616))
                    .setButton(2131821264) { di, _ -> di.dismiss() }
                    .show()
            }
        }

        private fun onGooglePayRowClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.GOOGLEPAY, ""))
        }

        fun bind(checked: Boolean) {
            // A warning dims the label and icon to half opacity and shows the badge; both branches
            // set every view so recycled holders reset.
            val alpha = if (warning) 0.5f else 1f
            binding.labelText.alpha = alpha
            binding.leadingIcon.alpha = alpha
            binding.badgeIcon.visibility = if (warning) View.VISIBLE else View.GONE
            binding.trailingIcon.visibility = if (!checked) View.INVISIBLE else View.VISIBLE
        }
    }

    inner class WalletViewHolder(walletListRowBinding: AlphaActionRowBinding) : RecyclerView.ViewHolder(walletListRowBinding.root) {
        private lateinit var wallet: Wallet
        private var binding: AlphaActionRowBinding = walletListRowBinding

        init {
            walletListRowBinding.root.setOnClickListener { onRowClick(it) }
            binding.actionButton.setOnClickListener { onActionClick(it) }
        }

        private fun onRowClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.WALLET, wallet))
        }

        private fun onActionClick(v: View) {
            itemClicks.onNext(PaymentMethodAdapter.DisplayItem(PaymentMethodAdapter.DisplayItem.ItemType.WALLET, wallet))
        }


        /**
         * When the wallet has neither PayPal nor a third party and its card is missing or expired,
         * the balance title is hidden and the action button and subtitle take its place. For
         * example, no PayPal, no third party and an expired card show one subtitle string, while
         * the same with no card shows the other.
         */
        private fun bindCardState(card: Card?, hasPaypal: Boolean, hasThirdParty: Boolean) {

            if (!(hasPaypal || hasThirdParty) && (card == null || card.isExpired)) {
                binding.titleText.visibility = View.GONE
                binding.actionButton.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = if (card != null && card.isExpired) itemView.resources.getString(2131820931) else itemView.resources.getString(2131821247)
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.actionButton.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
            }
        }

        fun bind(wallet: Wallet, context: Context, checked: Boolean) {
            this.wallet = wallet

            binding.actionLabel.text = wallet.offer.name
            // The title is a resource string filled with the balance, formatted in the offer's
            // currency by FormatUtils.
            binding.titleText.text = context.resources.getString(2131821577, FormatUtils.formatCurrencyFromContext(wallet.balance, wallet.offer.currency, context))

            bindCardState(wallet.card, wallet.paypal_id != null, wallet.thirdParty != null)

            binding.trailingIcon.visibility = if (!checked) View.INVISIBLE else View.VISIBLE
        }

    }

    companion object {
        /**
         * Both checks use DisplayItem equality, so an item that is no longer equal counts as a
         * different item, and DiffUtil removes and reinserts its row instead of rebinding it in
         * place.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<PaymentMethodAdapter.DisplayItem> = object : DiffUtil.ItemCallback<PaymentMethodAdapter.DisplayItem>() {
            override fun areItemsTheSame(old: PaymentMethodAdapter.DisplayItem, new: PaymentMethodAdapter.DisplayItem): Boolean {
                return old == new
            }

            override fun areContentsTheSame(old: PaymentMethodAdapter.DisplayItem, new: PaymentMethodAdapter.DisplayItem): Boolean {
                return old == new
            }
        }
    }
}

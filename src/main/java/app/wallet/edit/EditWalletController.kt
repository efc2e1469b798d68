/*
 * Shows one wallet and lets the user change its reload payment method, its auto-reload payment
 * method and its reload amount, then submits the reload. On attach it gets an activity-scoped
 * shared view model and observes the wallet by the id stored in args. Each wallet that arrives
 * with data, on success or on error, goes through bindWallet, which fills the card, both payment
 * selectors and the toolbar. Picks made on the payment selection screen come back through flags on
 * the shared view model, and each bind step clears its flag once it uses the pick. Submitting or
 * changing a payment calls the view model and then calls getWallets(true); only the submit path
 * closes the screen.
 */
package app.wallet.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.charge.reloadAmountPickerSheet
import app.navigation.Navigator
import app.notification.NotificationConfig
import app.session.payments.CardPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.util.FormatUtils
import base.BaseController
import display.DisplayType
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.getAllAcceptedOfferPaymentTypes
import io.parking.core.data.wallet.autoReloadPaymentSelectorItem
import io.parking.core.data.wallet.paymentSelectorItem
import io.parking.core.databinding.ViewEditWalletBinding
import io.parking.core.utils.viewBinding
import java.util.Locale
import javax.inject.Inject
import payment.PaymentMethod
import tracking.ScreenTracker

/**
 * Needs a Bundle holding "WALLET_ID"; every view model call here reads that id back from args, so
 * create it through newInstance.
 */
class EditWalletController(args: Bundle) : BaseController(args) {

    companion object {
        /**
         * The keys written here must match the string keys passed to args.getLong elsewhere in
         * this class, or the wallet id reads back as 0.
         */
        fun newInstance(walletId: Long, fromOpenSession: Boolean): EditWalletController {
            val args = Bundle().apply {
                putLong("WALLET_ID", walletId)
                putBoolean("FROM_OPEN_SESSION", fromOpenSession)
            }
            return EditWalletController(args)
        }
    }

    /**
     * Bound to the inflated view, so it is only usable between inflation and the view being
     * destroyed.
     */
    private val editWalletBinding: ViewEditWalletBinding by viewBinding(ViewEditWalletBinding::bind)

    @Inject
    lateinit var viewModel: EditWalletViewModel

    @Inject
    lateinit var navHandler: Navigator

    /**
     * Assigned in onAttach before the wallet observer is registered, because the bind methods that
     * observer triggers read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedEditWalletViewModel: SharedEditWalletViewModel
    private var screenName = "edit_wallet"

    private fun onSubmitClicked(v: View) {

        // With no payment method chosen, it shows a warning and sends no reload request.
        if (editWalletBinding.paymentSelector.getPaymentItem() == null) {
            showNotification(
                NotificationConfig.warning(resources?.getString(2131820866) ?: "")
            )
            return
        }
        // The auto-reload flag is derived from whether a charge option is selected: with an option
        // of value 20 the call gets true and 20, with none it gets false and null.
        editWalletBinding.paymentSelector.getPaymentItem()?.let { paymentMethod ->
            viewModel.reloadWallet(
                args.getLong("WALLET_ID"),
                paymentMethod,
                viewModel.selectedChargeOption != null,
                viewModel.selectedChargeOption?.value
            ).reObserve(this) { walletResource ->
                onReloadResult(walletResource)
            }
        }
    }

    /**
     * LOADING shows the spinner. SUCCESS leaves it on and calls getWallets(true), and
     * onWalletsLoaded then hides it and leaves. ERROR shows an error and hides the spinner, so the
     * user stays on the screen.
     */
    private fun onReloadResult(walletResource: Resource<*>) {
        when (walletResource.status) {
            Status.SUCCESS -> {
                viewModel.walletRepository.getWallets(true).reObserve(this) { walletListResource ->
                    onWalletsLoaded(walletListResource)
                }
            }
            Status.ERROR -> {
                showError()
                editWalletBinding.loading.setLoading(false)
            }
            Status.LOADING -> editWalletBinding.loading.setLoading(true)
            else -> {}
        }
    }

    /**
     * Success and error both close the screen, so a failed refresh after a successful reload still
     * returns the user; LOADING and any other status are ignored.
     */
    private fun onWalletsLoaded(walletListResource: Resource<*>) {
        when (walletListResource.status) {
            Status.SUCCESS, Status.ERROR -> {
                editWalletBinding.loading.setLoading(false)
                goBack()
            }
            else -> {}
        }
    }

    /**
     * Handles each emission of the observed wallet: it binds the data and, on success, may
     * register the wallet's existing payment for reloading.
     */
    private fun onWalletLoaded(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                editWalletBinding.loading.setLoading(false)
                (resource.data as Wallet?)?.let { resp ->
                    bindWallet(editWalletBinding, resp)
                    val featureFlags = viewModel.appConfig.featureFlags
                    // obriNixEnabled is a nullable Boolean, so only an explicit true counts; null
                    // or false leaves the result to evChargingEnabled.
                    val isGasSelectionEnabled = featureFlags.evChargingEnabled ||
                        (featureFlags.obriNixEnabled == true)
                    if (isGasSelectionEnabled) {
                        // Runs only when the wallet has no auto-reload payment item. Both requests
                        // are sent if the wallet has a card and also a paypal_id, and their
                        // results arrive independently.
                        if (resp.autoReloadPaymentSelectorItem == null) {
                            val autoReloadCard = resp.card
                            if (autoReloadCard != null) {
                                viewModel.reloadPayment(
                                    resp.id,
                                    autoReloadCard.id,
                                    null
                                ).reObserve(this) { walletResource ->
                                    onCardReloaded(walletResource)
                                }
                            }
                            if (resp.paypal_id != null) {
                                viewModel.reloadPayment(
                                    resp.id,
                                    null,
                                    "paypal".lowercase(Locale.ROOT)
                                ).reObserve(this) { walletResource ->
                                    onPaypalReloaded(walletResource)
                                }
                            }
                        }
                    }
                }
            }
            Status.ERROR -> {
                editWalletBinding.loading.setLoading(false)
                // An error that still carries wallet data binds that data. With no data it leaves
                // the screen and shows the error.
                resource.data?.let {
                    bindWallet(editWalletBinding, it as Wallet)
                } ?: run {
                    goBack()
                    showError()
                }
            }
            Status.LOADING -> editWalletBinding.loading.setLoading(true)
            else -> {}
        }
    }

    /**
     * Success only calls getWallets(true) and ignores its result. Errors are shown, but the screen
     * stays open.
     */
    private fun onCardReloaded(walletResource: Resource<*>) {
        when(walletResource.status) {
            Status.SUCCESS -> {
                viewModel.walletRepository.getWallets(true).reObserve(this) { walletListResource ->
                    // Result not used
                }
            }
            Status.ERROR -> showError()
            else -> {}
        }
    }

    private fun onPaypalReloaded(walletResource: Resource<*>) {
        when(walletResource.status) {
            Status.SUCCESS -> {
                viewModel.walletRepository.getWallets(true).reObserve(this) { walletListResource ->
                    // Result not used
                }
            }
            Status.ERROR -> showError()
            else -> {}
        }
    }

    /**
     * The order matters: bindWalletDetails sets the payment selector from the wallet first, and
     * bindPaymentSelector may then replace it with a pending pick or a matching card. The last
     * call detaches this controller from the wallet stream returned for the same id; if that is
     * the stream observed in onAttach, the screen binds once per attach.
     */
    private fun bindWallet(
        binding: ViewEditWalletBinding,
        resp: Wallet
    ) {
        bindWalletDetails(binding, resp)
        bindAutoReloadSelector(binding, resp)
        bindPaymentSelector(binding, resp)
        bindToolbar(resp)
        viewModel.observeWallet(
            args.getLong(
                "WALLET_ID"
            )
        ).removeObservers(this)
    }

    /**
     * The selector's visibility and the main selector's description text both follow
     * isAutoReloadEnabled, which is read twice here.
     */
    private fun bindAutoReloadSelector(binding: ViewEditWalletBinding, resp: Wallet) {
        val autoReloadPaymentItem = resp.autoReloadPaymentSelectorItem
        binding.autoReloadPaymentSelector.visibility =
            if (viewModel.isAutoReloadEnabled()) View.VISIBLE else View.GONE
        val descTextView = binding.paymentSelector.findViewById<TextView>(2131231582)
        descTextView.text = if (viewModel.isAutoReloadEnabled()) {
            binding.root.context.getString(2131821101)
        } else {
            binding.root.context.getString(2131820930)
        }
        val gatedOrEvEnabled = viewModel.appConfig.featureFlags.evChargingEnabled

        binding.autoReloadPaymentSelector.setPaymentItem(autoReloadPaymentItem, gatedOrEvEnabled)
        val newPaymentMethod = sharedEditWalletViewModel.newPaymentMethod
        // A method picked on the selection screen is used once. The flag is cleared before the
        // request is sent, so a later rebind neither repeats the registration nor overrides the
        // wallet's own item.
        if (newPaymentMethod != null && sharedEditWalletViewModel.isPaymentChanged) {
            sharedEditWalletViewModel.isPaymentChanged = false
            observeSelectedPayment(resp, newPaymentMethod)
            // A Google Pay pick leaves the auto-reload selector empty. It is still passed to
            // observeSelectedPayment, which sends nothing for kinds other than card or PayPal.
            val paymentItem = if (newPaymentMethod.kind == PaymentMethod.PaymentKind.GOOGLEPAY) {
                null
            } else {
                newPaymentMethod
            }
            binding.autoReloadPaymentSelector.setPaymentItem(paymentItem, gatedOrEvEnabled)
        } else {
            binding.autoReloadPaymentSelector.setPaymentItem(autoReloadPaymentItem, gatedOrEvEnabled)
        }
        binding.autoReloadPaymentSelector.setOnClickListener {
            onAutoReloadSelectorClick(resp, it)
        }
    }

    /**
     * Opens payment selection in auto-reload mode, preselects the wallet's current auto-reload
     * item and offers only the payment types the wallet's offer accepts.
     */
    private fun onAutoReloadSelectorClick(resp: Wallet, it: View) {
        navHandler.showPaymentSelection(
            router, this@EditWalletController,
            forAutoReload = true,
            selectedPayment = resp.autoReloadPaymentSelectorItem,
            acceptedPaymentTypes = resp.getAllAcceptedOfferPaymentTypes(),
            isAutoReloadEnabled = true
        )
    }

    /**
     * A pending pick from the selection screen wins and is used once, updating the selector and
     * the card's icon and amount. Without one, the card list is observed, and a card is shown only
     * if the offer accepts its type and its id equals selectedCardId.
     */
    private fun bindPaymentSelector(binding: ViewEditWalletBinding, resp: Wallet) {
        val picked = sharedEditWalletViewModel.pendingPaymentMethod
        if (picked != null && sharedEditWalletViewModel.isPendingPaymentSet) {
            sharedEditWalletViewModel.isPendingPaymentSet = false
            binding.paymentSelector.setPaymentItem(picked)
            binding.card.icon.setImageDrawable(picked.getIcon(activity as Context))
            binding.card.amount.setText(picked.getFormattedAmount(DisplayType.SHORT, activity as Context))
        } else {
            viewModel.cardList.reObserve(this) { cardListResource ->
                when (cardListResource.status) {
                    Status.SUCCESS -> {
                        var currentCandidateCards: List<Card>? = null
                        (cardListResource.data as List<Card>?)?.let { originalCards ->
                            val compatibleCards = mutableListOf<Card>()

                            // For example, if the cards are a VISA with id 5 and an AMEX with id
                            // 7, the offer accepts only VISA and selectedCardId is 5, then only
                            // the VISA card remains. If selectedCardId is null, no card matches.
                            for (card in originalCards) {
                                if (resp.offer.paymentMethods.contains(card.type)) {
                                    compatibleCards.add(card)
                                }
                            }
                            
                            currentCandidateCards = compatibleCards.filter {
                                val selectedId = viewModel.selectedCardId
                                selectedId != null && it.id == selectedId
                            }
                        }
                        // If no card matches or the data is null, the selector keeps the item
                        // bindWalletDetails set.
                        currentCandidateCards?.firstOrNull()?.let { first ->
                            binding.paymentSelector.setPaymentItem(CardPaymentMethod(first))
                        }
                    }
                    else -> {}
                }
            }
        }
        binding.paymentSelector.setOnClickListener {
            onPaymentSelectorClick(resp, it)
        }
    }

    /**
     * Unlike the auto-reload selector, this opens selection in its normal mode and preselects the
     * wallet's regular payment item.
     */
    private fun onPaymentSelectorClick(resp: Wallet, it: View) {
        navHandler.showPaymentSelection(
            router, this@EditWalletController, true,
            selectedPayment = resp.paymentSelectorItem,
            acceptedPaymentTypes = resp.getAllAcceptedOfferPaymentTypes()
        )
    }

    /**
     * The menu is inflated on every bind. The one item handled here opens the currency screen for
     * this wallet and its offer's currency, and any other item falls through to the base handling.
     */
    private fun bindToolbar(resp: Wallet) {
        findToolbar()?.let { toolbar ->
            toolbar.inflateMenu(2131558404)
            toolbar.menu.findItem(2131230799).icon?.setTint(
                ContextCompat.getColor(
                    activity as Context,
                    2131034170
                )
            )
            toolbar.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == 2131230799) {
                    navHandler.pushWalletCurrency(router, resp.id, resp.offer.currency)
                    return@setOnMenuItemClickListener true
                }
                super.onOptionsItemSelected(menuItem)
            }
        }
    }

    /**
     * Fills the wallet card: name, balance in the offer's currency, a background chosen by a
     * case-insensitive match on the offer name, and the icon and amount of the current payment
     * item, which may be null.
     */
    private fun bindWalletDetails(binding: ViewEditWalletBinding, resp: Wallet) {
        val payingWith = resp.paymentSelectorItem
        binding.card.title.text = resp.offer.name
        binding.card.balance.text = FormatUtils.formatCurrencyFromContext(resp.balance, resp.offer.currency, binding.root.context)
        binding.card.cardBackground.visibility = View.VISIBLE
        if (resp.offer.name.contains("greenp", true)) {
            binding.card.cardBackground.setImageResource(2131165699)
        } else {
            binding.card.cardBackground.setImageResource(2131165700)
        }
        binding.card.icon.setImageDrawable(payingWith?.getIcon(activity as Context))
        binding.card.amount.text = payingWith?.getFormattedAmount(DisplayType.SHORT, activity as Context)
        binding.paymentSelector.setPaymentItem(payingWith)
        // Finds the charge option whose value equals the wallet's recharge amount. With a
        // rechargeAmount of 25 and options of 10 and 25, the 25 option is selected and its fee is
        // shown. With a rechargeAmount of 30, no option matches, null is selected, 30 itself is
        // shown, and a later submit sends auto-reload false.
        val selectedOption = resp.offer.chargeOptions.firstOrNull { it.value == resp.rechargeAmount }
        viewModel.selectChargeOption(selectedOption)
        binding.fee.amount.text = FormatUtils.formatCurrencyFromContext(viewModel.selectedChargeOption?.fee ?: resp.rechargeAmount, resp.offer.currency, binding.root.context)
        binding.fee.root.setOnClickListener {
            onFeeClick(resp, binding, it)
        }
    }

    /**
     * The sheet's callback uses the position directly as an index into chargeOptions, so the sheet
     * must list the options in that same order. Picking an option updates both the fee text and
     * the option that submit reads.
     */
    private fun onFeeClick(resp: Wallet, binding: ViewEditWalletBinding, it: View) {
        reloadAmountPickerSheet(it.context, { position ->
                val option = resp.offer.chargeOptions[position]
                binding.fee.amount.text = FormatUtils.formatCurrencyFromContext(option.fee, resp.offer.currency, it.context)
                viewModel.selectChargeOption(option)
            }, ChargeSheetDismissed(resp, this))
            .show()
    }

    /**
     * A card is registered only when its id differs from the wallet's current reload id; a wallet
     * with no reload counts as different, and a null card id sends nothing. PayPal is registered
     * only when the wallet has no reload_paypal_id. Any other kind sends no request.
     */
    private fun observeSelectedPayment(resp: Wallet, paymentMethodToObserve: PaymentMethod?) {

        if (paymentMethodToObserve is CardPaymentMethod) {
            if (!(resp.reload?.id == paymentMethodToObserve.paymentData.cardId)) {
                paymentMethodToObserve.paymentData.cardId?.toLong()
                    ?.let { idToRefresh ->
                        viewModel.reloadPayment(
                            args.getLong("WALLET_ID"),
                            idToRefresh,
                            null
                        ).reObserve(this) { walletResource ->
                            onCardReloadResult(walletResource)
                        }
                    }
            }
        } else if (paymentMethodToObserve is PayPalPaymentMethod) {
            if (resp.reload_paypal_id == null) {
                viewModel.reloadPayment(
                    args.getLong("WALLET_ID"),
                    null,
                    "paypal".lowercase(Locale.ROOT)
                ).reObserve(this) { walletResource ->
                    onPaypalReloadResult(walletResource)
                }
            }
        }
    }

    /**
     * Same handling as onCardReloaded, but it is reached from a method picked on the selection
     * screen rather than from the wallet's own card.
     */
    private fun onCardReloadResult(walletResource: Resource<*>) {
        when (walletResource.status) {
            Status.SUCCESS -> {
                viewModel.walletRepository.getWallets(true).reObserve(this) { walletListResource ->
                    // Card auto reloaded result, no action required
                }
            }
            Status.ERROR -> showError()
            else -> {}
        }
    }

    private fun onPaypalReloadResult(walletResource: Resource<*>) {
        when (walletResource.status) {
            Status.SUCCESS -> {
                viewModel.walletRepository.getWallets(true).reObserve(this) { walletListResource ->
                    // Paypal auto reload result, no action required
                }
            }
            Status.ERROR -> showError()
            else -> {}
        }
    }

    /**
     * The host must be a FragmentActivity, or the cast throws. A null activity throws at once. The
     * shared view model is scoped to that activity, so picks survive the trip to the selection
     * screen and back.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        setupToolbar(editWalletBinding.toolbar)
        editWalletBinding.title.text = view.resources.getString(2131821100)

        val hostActivity = activity ?: throw Exception("Invalid Activity")
        sharedEditWalletViewModel = ViewModelProvider(hostActivity as FragmentActivity)[SharedEditWalletViewModel::class.java]
        // Each attach registers the wallet observer again through reObserve, so returning from
        // another screen rebinds with current wallet data.
        viewModel.observeWallet(args.getLong("WALLET_ID")).reObserve(this) { resource ->
            onWalletLoaded(resource)
        }
        // The submit handler is attached only if the loading view exposes a button.
        editWalletBinding.loading.button?.setOnClickListener { onSubmitClicked(it) }
    }

    override fun getScreenName(): String = screenName

    // The base screen's forms of these calls.
    private fun showError() = showGenericError()

    /**
     * Closing the screen through the base navigation. It is used after the post-submit refresh and
     * when the wallet cannot be loaded at all.
     */
    private fun goBack() = navigateBack()

    private fun findToolbar() = editWalletBinding.toolbar

    /**
     * attachToRoot is false because the caller attaches the returned view to the container.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(2131427530, container, false)

    /**
     * Tracking runs after the base class binds the view, each time a view is bound.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        ScreenTracker.track(this)
    }
}

/*
 * Wallet onboarding screen on top of PaymentMethodFragment. loadWalletWithQuote observes the view
 * model's offers, keeps them in offers and hands the base class one WalletItem per offer.
 * bindWalletItems and showWalletItems then find the offer that matches the first wallet item,
 * preselect a card for it and show its charge amount. The amount picker saves the chosen
 * ChargeOptions in paymentSharedViewModel, and showWalletItems reads it back from there. The pay
 * button needs a selected payment item and opens the listing only when the wallet's offer has
 * accepted cards.
 */
package app.wallet2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.charge.reloadAmountPickerSheet
import app.login2.LoginNavigator
import app.notification.NotificationConfig
import app.payment.wallet.PaymentMethodFragment
import app.payment.wallet.WalletCarouselAdapter.WalletItem
import app.session.payments.CardPaymentMethod
import app.util.FormatUtils
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.wallet.ChargeOptions
import io.parking.core.data.wallet.Offer
import io.parking.core.databinding.ViewNewWalletOnboardingBinding
import io.parking.core.utils.viewBinding
import javax.inject.Inject
import payment.PaymentMethod

class TargetController : PaymentMethodFragment() {
    /**
     * Set only on SUCCESS in loadWalletWithQuote; until then every lookup by offer id gives null.
     */
    private var offers: List<Offer>? = null

    /**
     * lateinit, so a click that reaches openListing before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var onBoardingNavigationEventHandler: LoginNavigator

    /**
     * Built from the inflated view by BindingFactory.
     */
    val viewNewWalletOnboardingBinding: ViewNewWalletOnboardingBinding by viewBinding(BindingFactory)

    override fun getScreenName() = "select_wallet_onboarding"

    /**
     * Returned by payButtonClickListener, so the base class's pay button runs
     * onPaymentSelectorClick.
     */
    private val paymentSelectorClickListener =
        View.OnClickListener { view: View -> this.onPaymentSelectorClick(view) }

    private fun onPaymentSelectorClick(view: View) {
        // With nothing in the selector, show a notification and stop; the English fallback text is
        // used only when resources is null.
        if (viewNewWalletOnboardingBinding.paymentSelector.paymentItem == null) {
            showNotification(
                NotificationConfig.ToastMessageFactory.create(resources?.getString(R.string.startParking_error_paymentTypeNotSelected) ?: "Please select a valid payment type to continue")
            )
            return
        }

        // If either the method or the wallet is null, the click does nothing.
        val paymentMethod: PaymentMethod? = viewModel.selectedMethod.value
        val selectedWallet: WalletItem? = paymentSharedViewModel.selectedWallet
        if (paymentMethod != null && selectedWallet != null) {
            // Null when offers are not loaded, no offer has the wallet's offerId, or it has no
            // accepted cards.
            val cards =
                offers?.find { it.id == selectedWallet.offerId }?.getAcceptedCards()
            // An offer whose accepted card list is empty also ends in the no-valid-cards toast.
            if (cards != null && cards.isNotEmpty()) {
                onBoardingNavigationEventHandler.openListing(router, this, paymentMethod, cards)
            } else {
                showToast(R.string.common_payments_noValidCards)
            }
        }
    }

    override val payButtonClickListener: View.OnClickListener
        get() = paymentSelectorClickListener

    /**
     * Formats the app name into the header and reveals the selector; runs on each successful offer
     * load.
     */
    private fun showWalletInfo() {
        viewNewWalletOnboardingBinding.walletInfoText.apply {
            text = this@TargetController.resources?.getString(R.string.tutorialPaymentMethodHeader, getString(R.string.app_name))
            visibility = View.VISIBLE
        }
        viewNewWalletOnboardingBinding.paymentSelector.visibility = View.VISIBLE
    }

    private fun onOfferClick(offer: Offer?, view: View) {
        // The offer's payment methods go to the listing, or null when offer is null; the cast
        // throws if selectedMethod holds a non-PaymentMethod value.
        onBoardingNavigationEventHandler.openListing(router, this, paymentSharedViewModel.selectedMethod.value as PaymentMethod?, offer?.paymentMethods)
    }

    private fun showAmountPicker(offer: Offer, view: View) {
        // The first lambda handles a picked index; the second fills the options and preselects
        // one.
        val sheet = reloadAmountPickerSheet(view.context, { index ->
            val chargeOptions: ChargeOptions = offer.chargeOptions[index]
            val fee: Float = chargeOptions.value
            val currency: String = offer.currency
            viewNewWalletOnboardingBinding.paymentFooter.amountText.text = FormatUtils.formatCurrencyFromContext(
                fee,
                currency,
                view.context,
            )
            // Saved so that showWalletItems and the next opening of the picker use this choice.
            paymentSharedViewModel.chargeOptions = chargeOptions
        }, {
            val offerChargeOptions = offer.getOfferChargeOptions()
            this.setOptions(offerChargeOptions)
            // Prefers the earlier choice, else the offer's initial charge; if nothing matches,
            // indexOfFirst gives -1 and that is passed to setSelectedIndex.
            val selected: Any? = paymentSharedViewModel.chargeOptions ?: offer.initialCharge.value
            val index = offerChargeOptions.indexOfFirst {
                it.value == selected
            }
            this.setSelectedIndex(index)
        })
        sheet.show()
    }

    override fun loadWalletWithQuote(callback: (List<WalletItem>?, Quote?) -> Unit) {
        // Observed with this fragment as owner; each new status runs the branch again.
        viewModel.offers.observe(this) { resource: Resource<List<Offer>> ->
            when (resource.status) {
                Status.SUCCESS -> {
                    showWalletInfo()
                    viewNewWalletOnboardingBinding.continueButton.setLoading(false)
                    // Stored before the callback so later lookups by offer id can find these
                    // offers.
                    offers = resource.data
                    callback.invoke( resource.data?.map {
                        // Each offer becomes an "OFFER" item keyed by its id with its initial
                        // charge fee; null data gives a null list.
                        WalletItem(it.id, "OFFER", it.currency, null, it.initialCharge.fee, it.name, null, null)
                    }, null)

                }
                Status.ERROR -> {
                    viewNewWalletOnboardingBinding.continueButton.setLoading(false)
                    // On error the callback gets null items and a null quote.
                    callback.invoke(null, null)
                }
                Status.LOADING -> {
                    viewNewWalletOnboardingBinding.continueButton.setLoading(true)
                }

                else -> {}
            }
        }
    }

    override fun setupPager(view: View, list: List<WalletItem>) {
        super.setupPager(view, list)
        // Compact layout is set after the base class has created the adapter.
        walletAdapter?.setCompactLayout(true)
    }

    override fun bindWalletItems(view: View, quote: Quote?, walletItems: List<WalletItem>) {
        // Reads walletItems[0], so an empty list throws.
        val offer = offers?.find { it.id == walletItems[0].offerId }
        // An existing selection is shown as it is; only without one are cards loaded.
        val paymentItem = paymentSharedViewModel.selectedMethod.value as PaymentMethod?
        if(paymentItem != null){
            paymentSelector.setPaymentItem(paymentItem)
        } else {
            viewModel.getCards(true).observe(this) { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        // A null lastUsedCardId keeps all cards; for example 42 keeps only the
                        // card whose id is 42.
                        var cards = response.data?.filter {
                            viewModel.lastUsedCardId.let { selected ->
                                selected == null || it.id == selected.toLong()
                            }
                        }
                        if (offer != null && cards != null) {
                            // Then keeps only the card types the offer accepts.
                            cards = cards.filter { offer.paymentMethods.contains(it.type) }
                        }
                        // The first remaining card is set in both the selector and the view model;
                        // if none remain, nothing is selected.
                        cards?.firstOrNull()?.let {
                            val value = CardPaymentMethod(it)
                            paymentSelector.setPaymentItem(value)
                            viewModel.selectMethod(value)
                        }

                    }
                    else -> {}
                }
            }
        }

        // The offer may be null here, and then onOfferClick passes null methods.
        paymentSelector.setOnClickListener { v: View -> this.onOfferClick(offer, v) }
    }

    override fun updateSelectedWallet(view: View, currency: String, value1: Float?, value2: Float) {

    }

    override fun showWalletItems(view: View, walletItems: List<WalletItem>) {
        // Same first-item lookup as bindWalletItems, with the same non-empty list requirement.
        val offer = offers?.find { it.id == walletItems[0].offerId }
        offer?.let {
            viewNewWalletOnboardingBinding.paymentFooter.amountText.text = FormatUtils.formatCurrencyFromContext(
                paymentSharedViewModel.chargeOptions?.fee ?: it.initialCharge.value,
                it.currency,
                view.context,
            )
            viewNewWalletOnboardingBinding.paymentFooter.changeAmountButton.setOnClickListener { v: View -> this.showAmountPicker(it, v) }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the caller adds the view to the container.
        return inflater.inflate(R.layout.view_new_wallet_onboarding, container, false)
    }

    /**
     * Passed to viewBinding to bind the fragment's inflated view.
     */
    private object BindingFactory : (View) -> ViewNewWalletOnboardingBinding {
        override operator fun invoke(view: View): ViewNewWalletOnboardingBinding {
            return ViewNewWalletOnboardingBinding.bind(view)
        }
    }
}

/*
 * Shows a web page for connecting a PayPal account and routes the user onward once it finishes.
 * onViewCreated waits for the view model's token, then loads the paypal_connect URL with the token
 * appended into a WebView. Each finished page URL is checked for a success or cancel marker. On
 * success, handlePurchaseFlow marks PayPal as the selected payment method and, based on the Bundle
 * flags from newInstance, either pushes a next screen or pops itself. The shared view models come
 * from the activity in onAttach, which must run before handlePurchaseFlow uses them.
 */
package app.paypal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseController
import tracking.ScreenTracker
import app.navigation.Navigator
import app.payment.methods.SelectedPaymentSharedViewModel
import app.payments.ui.LoadingViewModel
import app.session.payments.PayPalPaymentMethod
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import app.ui.binding.WebPageBinding as ViewAddPaypalBinding
import io.parking.core.utils.viewBinding

class AddPaypalFragment(args: Bundle) : BaseController(args) {

    /**
     * These three are assigned from outside; the factory must be set before onAttach and viewModel
     * before onViewCreated, or access throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PayPalViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var mainNavigationEventHandler: Navigator

    val addPaypalBinding by viewBinding(ViewAddPaypalBinding::bind)

    private lateinit var paymentSharedViewModel: SelectedPaymentSharedViewModel
    private lateinit var cardListSharedViewModel: LoadingViewModel
    /**
     * Filled in onViewCreated; it stays null when no quote id was passed.
     */
    private var quoteId: Long? = null

    private var screenName = "account_add_paypal"

    public companion object {
        public fun newInstance(
            quoteId: Long?,
            isFromPurchaseWallet: Boolean,
            isWalletOnly: Boolean?,
            isFromGated: Boolean?,
            isFromEvCharging: Boolean?
        ): AddPaypalFragment {
            // Null optional arguments are not stored, so later reads fall back to false for
            // booleans and 0 for quote_id.
            val args = Bundle()
            quoteId?.let { args.putLong("quote_id", it) }
            args.putBoolean("from_purchase_wallet", isFromPurchaseWallet)
            isWalletOnly?.let { args.putBoolean("is_wallet_only", it) }
            isFromGated?.let { args.putBoolean("is_from_gated", it) }
            isFromEvCharging?.let { args.putBoolean("is_from_ev_charging", it) }
            return AddPaypalFragment(args)
        }
    }

    /**
     * The checks are ordered: gated wins over EV charging, which wins over the quote-based
     * targets. For example, with is_from_gated and is_from_ev_charging both true, only
     * pushTargetRenewal runs.
     */
    private fun handlePurchaseFlow() {
        val isFromPurchaseWallet = args.getBoolean("from_purchase_wallet")
        if (isFromPurchaseWallet) {
            val paypalMethod = PayPalPaymentMethod(0L)
            paymentSharedViewModel.setSelectedPaymentMethod(paypalMethod)
            val isFromGated = args.getBoolean("is_from_gated")
            if (isFromGated) {
                mainNavigationEventHandler.pushTargetRenewal(
                    router = router,
                    currentController = this,
                    shouldDeleteCurrent = true
                )
                return
            }
            val isFromEvCharging = args.getBoolean("is_from_ev_charging")
            if (isFromEvCharging) {
                mainNavigationEventHandler.pushTargetMeter(
                    router = router,
                    currentController = this,
                    shouldDeleteCurrent = true
                )
                return
            }
            val isWalletOnly = args.getBoolean("is_wallet_only")
            // Both quote-based targets need a quote id; when quoteId is null neither is pushed and
            // control reaches the loading flag and finishFlow below.
            if (isWalletOnly) {
                quoteId?.let {
                    mainNavigationEventHandler.pushParkingTarget(
                        router = router,
                        quoteId = it,
                        currentController = this,
                        forPurchase = true,
                        shouldDeleteCurrent = true
                    )
                    return
                }
            } else {
                quoteId?.let {
                    mainNavigationEventHandler.pushSpaceTarget(
                        router = router,
                        quoteId = it,
                        currentController = this,
                        forPurchase = true,
                        shouldDeleteCurrent = true
                    )
                    return
                }
            }
            cardListSharedViewModel.loading.value = true
            finishFlow()
        }
        // This is also the path when the flow did not start from a purchase wallet: the
        // activity-scoped loading flag is raised and this controller pops.
        cardListSharedViewModel.loading.value = true
        finishFlow()
    }

    /**
     * Held in a field so reObserve is handed the same observer instance each time the view is
     * created.
     */
    private val loadingObserver = androidx.lifecycle.Observer<Boolean> {
        onLoadingChanged(it)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
    }

    private fun loadPaypalWebView(url: String) {
        val webview = addPaypalBinding.webView
        webview.webViewClient = object : WebViewClient() {
            // Runs for every page that finishes loading, including redirects. A URL carrying
            // neither marker leaves the user on the page.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                this@AddPaypalFragment.view?.findViewById<LinearLayout>(R.id.linProgress)?.visibility = View.GONE
                when {
                    url?.contains("paypal_success=1") == true -> {
                        // handle success case
                        handlePurchaseFlow()
                    }
                    url?.contains("paypal_canceled=1") == true -> {
                        // handle cancel case
                        finishFlow()
                    }
                }
            }
        }
        // Cookies and JavaScript are switched on before the page loads.
        CookieManager.getInstance().setAcceptCookie(true)
        webview.settings.apply {
            webview.settings.javaScriptEnabled = true
            webview.settings.builtInZoomControls = false
            webview.settings.setSupportZoom(false)
        }

        // The token is appended directly to the paypal_connect string resource, with no separator
        // added here.
        webview.loadUrl(getString(R.string.paypal_connect) + url)
    }

    private fun finishFlow() {
        router.popController(this)
    }


    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // With pan mode, the window shifts instead of resizing when the keyboard opens over the
        // web form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        addPaypalBinding.titleText.text = activity?.getString(R.string.add_paypal)
        setupToolbar(addPaypalBinding.toolbar, true)

        viewModel.isLoading.reObserve(this, loadingObserver)

        // getLong returns 0 for a missing key, so 0 is treated as no quote.
        quoteId = if (args.getLong("quote_id") != 0L) {
            args.getLong("quote_id")
        } else {
            null
        }

        // LOADING and other statuses do nothing. A SUCCESS without a token also loads nothing and
        // leaves the screen open.
        viewModel.getPayPalTokenLiveData().observe(this) {
            when (it?.status) {
                Status.SUCCESS -> {
                    it?.data?.token?.let { it1 ->
                        val urlToken = it1.replace("%2d", "-")
                        loadPaypalWebView(urlToken)
                    }
                }
                Status.ERROR -> {
                    finishFlow()
                }
                else -> {

                }
            }
        }


    }

    override fun getScreenName() = screenName


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.web_page, container, false)
    }

    override fun onAttach() {
        super.onAttach()
        ScreenTracker.track(this)

        // Both view models are scoped to the activity, so other screens in it share their state.
        // Only the selected-payment one uses viewModelFactory. A null activity throws, and a
        // non-FragmentActivity fails the cast.
        paymentSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity, viewModelFactory)
                .get(SelectedPaymentSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        cardListSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity).get(LoadingViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

}

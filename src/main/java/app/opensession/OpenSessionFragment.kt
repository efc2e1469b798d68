/*
 * Abstract base for the open-session screen that turns view states and app settings into calls on
 * abstract display hooks a subclass implements. The stateLiveData observer passes each
 * BaseOpenSessionViewState to handleState, which shows or hides loading, binds card or wallet
 * selectors, asks Google Pay for readiness, passes on sessions and the gated token, and sets up
 * default wallet reloads at most once. The configLiveData observer passes each settings resource
 * to handleConfigResource, which picks card or wallet payment. onCreateView calls initViewModels
 * before inflating, so viewModelFactory must be set by then, and onResume calls reloadData each
 * time.
 */
package app.opensession

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import tracking.ScreenTracker
import base.BaseController
import app.navigation.Navigator
import payment.PaymentMethodType
import wallet.ui.CardDialogs
import wallet.ui.WalletDialogs
import app.payment.methods.ParkingSessionViewModel
import app.payment.methods.SelectedPaymentSharedViewModel
import app.payment.wallet.WalletViewModel
import dialog.AlertDialogBuilder
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.MaterialToolbar
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.Session
import io.parking.core.data.wallet.autoReloadPaymentSelectorItem
import io.parking.core.databinding.ViewOpenSessionScreenBinding
import io.parking.core.utils.viewBinding
import java.util.Locale

abstract class OpenSessionFragment(args: Bundle) :
    BaseController(args) {

    val binding: ViewOpenSessionScreenBinding by viewBinding(ViewOpenSessionScreenBinding::bind)

    /**
     * Must be assigned before initViewModels runs, since both activity-scoped view models are
     * built with it there.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Not assigned in this class, yet handleState reads its app settings when wallets load in
     * wallet-only mode, so it must be set before such a state arrives.
     */
    lateinit var purchaseWalletViewModel: WalletViewModel
    lateinit var paymentSharedViewModel: SelectedPaymentSharedViewModel
    lateinit var purchaseWalletSharedViewModel: ParkingSessionViewModel

    lateinit var configStore: AppResourceReader
    lateinit var navHandler: Navigator
    /**
     * Queried by requestPayReadiness each time a state carries successfully loaded offers.
     */
    lateinit var payClient: PayClient

    private var screenName: String? = "base_open_session"

    /**
     * Both view models come from the host activity's ViewModelProvider, so fragments of that
     * activity share the same instances; with no activity attached it throws instead.
     */
    fun initViewModels() {
        ScreenTracker.track(this)
        paymentSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity, viewModelFactory).get(SelectedPaymentSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        purchaseWalletSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity, viewModelFactory).get(ParkingSessionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    abstract fun showSessions(sessions: List<Session>)
    abstract fun showCards(cards: List<Card>)
    abstract fun showWalletPayment()
    abstract fun showCardPayment()
    abstract fun showEmptyState()
    abstract fun showConfig(config: AppSettings)

    abstract fun onSessionsLoaded()

    abstract fun setActionsEnabled(value: Boolean)

    abstract fun showOfferState(enabled: Boolean, acknowledge: Boolean)

    abstract fun showGatedToken(gatedToken: String?)

    abstract fun reloadWallet(id: Long, selectorId: Long?, paymentType: String?)

    abstract fun showCardList(state: Int, cards: List<Card>)

    abstract fun onCloseClicked()

    abstract fun onReloadClicked()

    abstract fun onSessionIdChanged(sessionId: String?)

    abstract val viewState: BaseOpenSessionViewState?

    /** Loads again what the screen shows, each time it is shown. */
    open fun reloadData() {}

    abstract val autoReloadEnabled: Boolean?

    abstract val sessionId: String?

    val stateLiveData = Observer<BaseOpenSessionViewState> { state ->

        handleState(state)
    }

    val configLiveData = Observer<Resource<AppSettings>> { config ->
        handleConfigResource(config)
    }

    /**
     * Set once the wallet defaults have been checked, so the reload defaults in handleState run at
     * most once per fragment instance, however many states arrive later.
     */
    private var autoReloadChecked = false

    /**
     * Only a SUCCESS resource has an effect: the settings go to showConfig, then
     * gatedFundingOptionType picks the payment UI, e.g. a type parsing to Card calls
     * showCardPayment, Wallet calls showWalletPayment, and any other result shows neither.
     */
    private fun handleConfigResource(resource: Resource<AppSettings>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val featureFlags = resource.data?.featureFlags
                resource.data?.let { _config -> showConfig(_config) }
                val paymentType = PaymentMethodType.fromString(
                    featureFlags?.gatedFundingOptionType
                )
                when (paymentType) {
                    PaymentMethodType.Card -> showCardPayment()
                    PaymentMethodType.Wallet -> showWalletPayment()
                    else -> {
                        // do nothing
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun onTaskComplete(task: Task<*>) {
        // the readiness result is not used here
    }

    /**
     * Each section runs on its own, so one state can bind selectors, request pay readiness and
     * show sessions in the same pass; resources that are loading or null fall through without
     * effect.
     */
    private fun handleState(state: BaseOpenSessionViewState) {

        // Loading is shown for every state and hidden only when cards, wallets or offers end in
        // ERROR.
        setLoadingVisible(true)

        when (state.availableCards?.status) {
            Status.SUCCESS -> {
                // determine if we stay on this screen or send to cards
                if (!state.isWalletOnly) {
                    // Outside wallet-only mode the card selector is bound, with an empty list when
                    // the data is null.
                    CardDialogs.bindCardSelector(this, state.availableCards?.data.orEmpty())
                }
            }
            Status.ERROR -> setLoadingVisible(false)
            else -> {
                // do nothing
            }
        }

        when (state.wallets?.status) {
            Status.SUCCESS -> {
                // determine if we stay on this screen or send to cards
                if (state.isWalletOnly) {
                    // The EV-charging flag comes from purchaseWalletViewModel's settings, not from
                    // the state's appSettings.
                    WalletDialogs.bindWalletSelector(this, state.wallets?.data.orEmpty(),
                        purchaseWalletViewModel.appSettings.settings.featureFlags.evChargingEnabled)
                }
            }
            Status.ERROR -> setLoadingVisible(false)
            else -> {
                // do nothing
            }
        }

        when (state.offers?.status) {
            Status.SUCCESS -> {
                // Only the first offer's payment methods count; with no offers or no methods the
                // list is empty, e.g. offers [A with [credit_card], B] pass [credit_card].
                val acceptedPaymentTypes = state.offers?.data?.firstOrNull()?.paymentMethods ?:
                listOf()
                requestPayReadiness(acceptedPaymentTypes).addOnCompleteListener(
                        ::onTaskComplete
                )
            }
            Status.ERROR -> setLoadingVisible(false)
            else -> {
                // do nothing
            }
        }

        state.sessions?.let {
            showSessions(it)
            onSessionsLoaded()
        }

        if ((state.user?.data != null) || (state.gated?.data != null)) {
            // The user's token wins and the gated resource's token is the fallback; showGatedToken
            // can receive null when data exists but neither holds a token.
            val userToken = state.user?.data?.gated?.gatedToken?.userToken ?:
                state.gated?.data?.gatedToken?.userToken
            showGatedToken(userToken)
        }

        state.wallets?.data?.let { wallets ->
            if ((wallets.isNotEmpty()) && !autoReloadChecked) {
                val wallet = wallets.firstOrNull()

                if (wallet != null) {
                    autoReloadChecked = true
                }

                // Either the obriNix or the EV-charging flag enables the defaults; missing
                // settings count as disabled.
                val isGatedEnabled = state.appSettings?.featureFlags?.obriNixEnabled == true ||
                    state.appSettings?.featureFlags?.evChargingEnabled == true

                // Defaults apply only to the first wallet and only while it has no auto-reload
                // selector item.
                if (wallet != null && isGatedEnabled &&
                    wallet.autoReloadPaymentSelectorItem == null
                ) {
                    // default the reload to the wallet's card
                    if (wallet.reload == null && wallet.card != null) {
                        // E.g. a wallet with no reload and card id 7 gives reloadWallet(wallet.id,
                        // 7, null); if it also has a PayPal id but no reload PayPal id, the PayPal
                        // call below runs as well.
                        reloadWallet(wallet.id, wallet.card?.id, null)
                    }

                    // default the reload to PayPal
                    if (wallet.paypal_id != null && wallet.reload_paypal_id == null) {
                        reloadWallet(
                            wallet.id, null,
                            "paypal".lowercase(Locale.ROOT)
                        )
                    }
                }
            }
        }

        setActionsEnabled(state.isOpenSessionActive)

        showOfferState(state.isAutoReloadEnabled, state.isAutoReloadAcknowledged)
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // View models are fetched before inflation, and the view is inflated without attaching it
        // to container.
        initViewModels()
        val view = inflater.inflate(R.layout.view_open_session_screen, container, false)
        return view
    }

    fun setupToolbar(toolbar: MaterialToolbar) {
        super.setupToolbar(toolbar, false)
        // Every menu item goes through handleMenuItemClick, which hands it to the base class's
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener { item ->
            handleMenuItemClick(item)
        }
    }

    private fun handleMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    fun showAlert(title: String?, message: String?) {
        // Does nothing when the fragment has no activity; OK only dismisses the dialog.
        activity?.let {
            AlertDialogBuilder(it)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.generic_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    fun showToolbarTitle(titleText: String, url: String?) {
        val bindings = binding.footerBinding

        bindings.textView.text = titleText
        bindings.secondaryImage.visibility = View.VISIBLE
        // Tapping the footer opens the URL, or the browser app when the URL is null.
        bindings.root.setOnClickListener { view: View ->
            openBrowser(url)
        }
    }

    private fun openBrowser(url: String?) {
        // With a URL the intent views it; with null it opens the main browser app through a
        // selector intent and sets no data.
        val intent = if (url != null) Intent(Intent.ACTION_VIEW) else Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
        intent.data = if (url != null) {
            Uri.parse(url)
        } else null
        startActivity(intent)
    }

    fun setLoadingVisible(value: Boolean) {
        // VISIBLE for true, GONE for false, so the hidden spinner takes no layout space.
        with(binding.priceRowBinding.loadingView) { visibility = if (value) View.VISIBLE else View.GONE }
    }

    override fun getScreenName(): String {
        return screenName.orEmpty()
    }

    /** Whether Google Pay can be used here for the offer's accepted payment types. */
    fun requestPayReadiness(acceptedPaymentTypes: List<String>): Task<Int> =
        payClient.getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES)

    /** The offer's payment types as the payment type sheet lists them. */
    fun localizePaymentTypes(types: List<String>): List<String> = types.map {
        // Known codes map to localized strings and unknown ones pass through, e.g. [credit_card,
        // paypal] becomes [the card-or-debit string, paypal].
        when (it) {
            "credit_card" -> getString(R.string.credit_card_or_debit_card)
            "googlepay" -> getString(R.string.wallet)
            "toll_tag" -> getString(R.string.toll_tag)
            else -> it
        }
    }
}

/*
 * Lists the user's cards, wallets and PayPal account, with one status view covering three separate
 * loads. onViewCreated wires the activity-scoped view models, the toolbar's add menu, the
 * adapter's clicks and the state observer, then starts the loads. Each state update moves the
 * finished data into the adapter before the status is worked out again. When opened through
 * forWalletPayment, tapping an accepted card or PayPal row passes that method to
 * SharedEditWalletViewModel and pops this screen instead of navigating.
 */
package app.payments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.Navigator
import app.payment.methods.PaymentMethodAdapter.DisplayItem
import app.payment.methods.SelectedPaymentSharedViewModel
import app.session.payments.CardPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.util.ActionSheetItems
import app.wallet.edit.SharedEditWalletViewModel
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.wallet.Wallet
import io.parking.core.utils.viewBinding
import io.parking.core.ui.widgets.StatusViews
import javax.inject.Inject
import payment.PaymentMethod

/**
 * The signed-in user's payment methods from the backend (wallets, cards, PayPal), with the actions that add
 * one; a card or PayPal row opens its edit screen. Screens that add or remove a method ask it to reload
 * through the activity's [LoadingViewModel].
 */
class ListingController(args: Bundle = Bundle()) : BaseController(args) {

    @Inject
    lateinit var viewModel: PaymentViewModel

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var paymentSharedViewModel: SelectedPaymentSharedViewModel

    private val binding by viewBinding(PaymentListBindFunction)
    private lateinit var adapter: PaymentListAdapter
    /**
     * The last state from the view model, kept so that onWalletsResult and showStatus read the
     * snapshot the observer stored.
     */
    private var state = PaymentViewModel.ViewState()

    override fun getScreenName(): String = "account_payments"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.status_toolbar_list, container, false)

    override fun onViewCreated(view: View) {
        val activity = activity as FragmentActivity
        paymentSharedViewModel = ViewModelProvider(activity, viewModelFactory)[SelectedPaymentSharedViewModel::class.java]
        // Each value of the activity's loading LiveData reruns all three loads, including a value
        // it already holds when observing starts.
        ViewModelProvider(activity)[LoadingViewModel::class.java].loading.observe(this) { load() }

        binding.toolbar.setTitle(R.string.payment_methods_title)
        binding.toolbar.inflateMenu(R.menu.menu_nav_general)
        binding.toolbar.menu.findItem(R.id.action_nav).setTitle(R.string.payment_methods_add)
        binding.toolbar.setOnMenuItemClickListener { showAddOptions(); true }

        // The preselected method comes from the arguments and is null unless a caller put one
        // under KEY_PAYMENT_METHOD.
        adapter = PaymentListAdapter(view.context, args.getParcelable<PaymentMethod>(KEY_PAYMENT_METHOD))
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        disposables.add(adapter.itemClicks.subscribe { onItemClick(it) })

        val walletsHandler = WalletsResultHandler(this)
        viewModel.getState().observe(this) {
            state = it
            // Cards are replaced only once their load is no longer LOADING and has data, so the
            // old rows stay on screen during a reload.
            it.availableCards?.takeIf { cards -> cards.status != Status.LOADING }?.data?.let { cards -> adapter.cards = cards }
            // The PayPal id is set only on a successful user load, and is null if that load has no
            // data; the add sheet and the empty state both depend on it.
            it.user?.takeIf { user -> user.status == Status.SUCCESS }?.let { user -> adapter.paypalId = user.data?.paypalId }
            it.availableWallets?.let(walletsHandler)
            showStatus()
        }
        load()
    }

    private fun load() {
        viewModel.loadCards()
        viewModel.loadWallets()
        viewModel.loadUser()
    }

    fun onWalletsResult() {
        state.availableWallets?.data?.let { adapter.wallets = it }
    }

    private fun showStatus() {
        // Loading wins over error: cards SUCCESS, wallets LOADING and user ERROR gives LOADING,
        // and a result not yet set also counts as loading.
        val results = listOf<Resource<*>?>(state.availableCards, state.availableWallets, state.user)
        binding.statusViews.setState(when {
            results.any { it == null || it.status == Status.LOADING } -> StatusViews.State.LOADING
            results.any { it?.status == Status.ERROR } -> StatusViews.State.ERROR
            // Only when all three loads have succeeded and the adapter holds no card, no wallet
            // and no PayPal id does the empty state show.
            adapter.cards.isEmpty() && adapter.wallets.isEmpty() && adapter.paypalId == null -> StatusViews.State.EMPTY
            else -> StatusViews.State.SUCCESS_LOAD
        })
    }

    private fun showAddOptions() {
        val context = activity ?: return
        val sheet = ActionSheetItems(context)
        sheet.setTitle(getString(R.string.payment_methods_add))
        val options = mutableListOf(getString(R.string.payment_methods_add_card))
        // PayPal is offered only while the user has no PayPal id.
        if (adapter.paypalId == null) options.add(getString(R.string.payment_method_paypal))
        sheet.setItems(options)
        sheet.setOnItemClickListener(BottomSheetItemClickListener(this, sheet))
        sheet.dialog.show()
    }

    /** Opens the screen that adds the method the user picked in the add sheet. */
    fun selectPaymentOption(paymentOption: String) {
        // The sheet returns the text of the tapped option, so it is matched against the same
        // string resources that built the sheet.
        when (paymentOption) {
            getString(R.string.payment_methods_add_card) -> navigator.pushCardPayment(router, isOnStart = true)
            getString(R.string.payment_method_paypal) ->
                navigator.pushParkingSession(router, null, sessionExpired = false, isUXRefreshEnabled = false, isForward = false)
        }
    }

    private fun onItemClick(item: DisplayItem) {
        // In wallet-pick mode, a matching row is handled here and never reaches normal navigation.
        if (pickWalletPayment(item)) return
        when (item.type) {
            DisplayItem.ItemType.CARD -> navigator.pushReceipt(router, (item.data as Card).id)
            DisplayItem.ItemType.PAYPAL -> navigator.pushRewards(router)
            DisplayItem.ItemType.WALLET -> navigator.pushEditWallet(router, (item.data as Wallet).id)
            else -> Unit
        }
    }

    /** Opened to pick a wallet's payment method: an accepted card or PayPal row goes back to the edit-wallet screen. */
    private fun pickWalletPayment(item: DisplayItem): Boolean {
        // Without an accepted-types list, as when the screen is opened with an empty Bundle, every
        // tap navigates normally.
        val accepted = args.getStringArrayList(KEY_ACCEPTED_TYPES) ?: return false
        val method = when (item.type) {
            // A card row carries a Card and a PayPal row carries a Long; any other row type, or a
            // type not in the accepted list, returns false.
            DisplayItem.ItemType.CARD -> CardPaymentMethod(item.data as Card).takeIf { "credit_card" in accepted }
            DisplayItem.ItemType.PAYPAL -> PayPalPaymentMethod(item.data as Long).takeIf { "paypal" in accepted }
            else -> null
        } ?: return false
        val shared = ViewModelProvider(activity as FragmentActivity)[SharedEditWalletViewModel::class.java]
        // Auto-reload marks the method as changed at once; otherwise it is stored as pending for
        // the edit-wallet screen to apply.
        if (args.getBoolean(KEY_AUTO_RELOAD)) {
            shared.newPaymentMethod = method
            shared.isPaymentChanged = true
        } else {
            shared.pendingPaymentMethod = method
            shared.isPendingPaymentSet = true
        }
        router.popController(this)
        return true
    }

    companion object {
        const val KEY_PAYMENT_METHOD = "PAYMENT_METHOD"
        private const val KEY_AUTO_RELOAD = "FOR_AUTO_RELOAD"
        private const val KEY_ACCEPTED_TYPES = "ACCEPTED_PAYMENT_TYPES"

        /**
         * For example, (null, true, ["credit_card"]) makes only card taps select a method, and the
         * pick goes to the newPaymentMethod field.
         */
        fun forWalletPayment(selected: PaymentMethod?, autoReload: Boolean, acceptedTypes: List<String>) = ListingController(Bundle().apply {
            putParcelable(KEY_PAYMENT_METHOD, selected)
            putBoolean(KEY_AUTO_RELOAD, autoReload)
            putStringArrayList(KEY_ACCEPTED_TYPES, ArrayList(acceptedTypes))
        })
    }
}

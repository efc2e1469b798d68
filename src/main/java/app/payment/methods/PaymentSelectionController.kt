/*
 * Shows the list of saved cards, wallets and other payment options, and hands the one the user
 * picks back through a view model shared with the hosting activity. newInstance packs the checkout
 * context into a Bundle, and the rest of the class reads it back by the same string keys.
 * onViewBound uses the two view models that loadArguments assigns, so they must be set before the
 * view is bound. The wallet and card streams are merged into one MediatorLiveData whose status
 * drives the status views and fills the adapter. Item clicks either store the choice and dismiss,
 * or open an edit screen for an expired card or a wallet with an error.
 */
package app.payment.methods

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.Navigator
import payment.PaymentMethod
import app.payment.methods.PaymentMethodAdapter.DisplayItem
import app.session.order.addIfNotNull
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.PayPalPaymentMethod
import app.session.payments.WalletPaymentMethod
import base.BaseController
import widget.ToolbarScrollListener
import app.util.BottomSheetOptions
import app.util.BottomSheetOptionsViewModel
import com.google.android.material.appbar.MaterialToolbar
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import io.parking.core.databinding.ViewCheckoutPaymentListBinding
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.utils.viewBinding
import javax.inject.Inject
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet as GooglePay

class PaymentSelectionController(args: Bundle) : BaseController(args), StatusViews.RefreshHandler {

    companion object {

        /**
         * Null card types or payment options are not written, so getString and getStringArrayList
         * return null for them later. Null wallet ids or flags are stored as null arrays.
         */
        fun newInstance(
            zoneId: Long,
            quoteId: Long,
            acceptedCardTypes: String?,
            paymentOptions: List<String>?,
            wallets: List<Long>?,
            walletFlags: List<Boolean>?,
            selectedMethod: PaymentMethod?,
            fromTopupWallet: Boolean
        ): PaymentSelectionController {
            val args = Bundle().apply {
                putLong("ZONE_ID", zoneId)
                putLong("QUOTE_ID", quoteId)
                if (null != acceptedCardTypes) {
                    putString("ACCEPTED_CARD_TYPES_FROM_QUOTE", acceptedCardTypes)
                }
                if (null != paymentOptions) {
                    putStringArrayList("PAYMENT_OPTIONS", ArrayList(paymentOptions))
                }
                putLongArray("USER_WALLETS", wallets?.toLongArray())
                putBooleanArray("WALLET_FLAGS", walletFlags?.toBooleanArray())
                // The adapter receives this value as the method that starts out selected.
                putParcelable("SELECTED_METHOD", selectedMethod)
                // This flag shows the title, makes the add action open the add-card screen
                // directly, and takes PayPal availability from PAYMENT_OPTIONS instead of the user
                // profile.
                putBoolean("FROM_PURCHASE_WALLET", fromTopupWallet)
            }
            return PaymentSelectionController(args)
        }
    }

    @Inject lateinit var viewModel: PaymentViewModel
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigationHandler: Navigator

    /**
     * Both view models are scoped to the hosting activity, so other screens in that activity see
     * the selection written here.
     */
    private lateinit var bottomSheetOptionsListViewModel: BottomSheetOptionsViewModel
    internal lateinit var paymentSharedViewModel: SelectedPaymentSharedViewModel

    val binding by viewBinding(ViewCheckoutPaymentListBinding::bind)

    internal lateinit var adapter: PaymentMethodAdapter

    override fun getScreenName(): String = "select_payment"

    /**
     * onOptionSelected compares the observed Int with these string resource IDs, so each option's
     * text ID also serves as its key.
     */
    private val bottomSheetOptions = arrayListOf(
        BottomSheetOptions.Option(
            R.drawable.ic_credit_card,
            R.string.offer_payment_bottomsheet_add_card
        ),
        BottomSheetOptions.Option(
            R.drawable.ic_wallet_grey,
            R.string.offer_payment_bottomsheet_add_wallet
        )
    )

    /**
     * The observer is kept in a field so the same instance is registered each time the view is
     * bound.
     */
    private val bottomSheetObserver: Observer<Int> =
        Observer { option -> onOptionSelected(option) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.fragment_payment_selection, container, false)

    /**
     * Throws if the controller has no activity. The cast requires that activity to be a
     * FragmentActivity.
     */
    override fun loadArguments() {
        super.loadArguments()
        activity?.let {
            bottomSheetOptionsListViewModel = ViewModelProvider(it as FragmentActivity)
                .get(BottomSheetOptionsViewModel::class.java)
            paymentSharedViewModel = ViewModelProvider(it, viewModelFactory)
                .get(SelectedPaymentSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.title.visibility = if (args.getBoolean("FROM_PURCHASE_WALLET")) View.VISIBLE else View.GONE
        viewModel.setZoneId(args.getLong("ZONE_ID"))

        bottomSheetOptionsListViewModel.selectedOption.observe(this, bottomSheetObserver)

        // A pending processing flag closes this screen at once. The flag is cleared first so the
        // next binding does not close it again.
        if (paymentSharedViewModel.isProcessing) {
            paymentSharedViewModel.isProcessing = false
            dismiss()
        }

        // setupAdapter must run before setupRecycler, which attaches the lateinit adapter that
        // setupAdapter creates.
        setupToolbar(view)
        setupAdapter()
        setupRecycler(view)
    }

    private fun setupToolbar(view: View) {
        binding.toolbar.apply {
            setupToolbar(this, true)
        }
    }

    override fun onToolbarCreated(toolbar: MaterialToolbar) {
        super.onToolbarCreated(toolbar)

        toolbar.inflateMenu(R.menu.add_card_menu)
        toolbar.menu.findItem(R.id.action_add_card).icon?.setTint(ContextCompat.getColor(activity as Context, R.color.persian_blue))
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_add_card -> {
                    if (args.getBoolean("FROM_PURCHASE_WALLET")) {
                        openAddCard()
                    } else {
                        // PAYMENT_OPTIONS holds lowercase names, so each key is lowercased before
                        // the check. For example, ["offer"] gives wallet=false and offers=true,
                        // while "wallet" sets both, because a wallet implies offers.
                        val cardTypes = args.getStringArrayList("PAYMENT_OPTIONS")

                        if (cardTypes != null) {
                            val wallet = cardTypes.contains("WALLET".lowercase())
                            val offers = cardTypes.contains("OFFER".lowercase()) || wallet
                            val cards = PaymentOption.PaymentOptionCreditCards.values().any {
                                cardTypes.contains(it.name.lowercase())
                            }

                            val action = resolveState(wallet, offers, cards)

                            when (action) {
                                PaymentAction.ADD_CARD -> openAddCard()
                                PaymentAction.ADD_WALLET -> openAddWallet()
                                PaymentAction.SHOW_OPTIONS -> showPaymentOptions(bottomSheetOptions)
                                PaymentAction.SHOW_ERROR -> showError(R.string.payment_methods_unavailable)
                            }
                        }
                    }

                    // The click counts as handled even when the options list is null and nothing
                    // opens.
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Back always closes this screen and reports that it was handled.
     */
    override fun handleBack(): Boolean {
        dismiss()
        return true
    }

    /**
     * Despite its name, the parameter holds the string resource ID of the chosen bottom-sheet
     * option, not a list index.
     */
    private fun onOptionSelected(position: Int) {
        when (position) {
            R.string.offer_payment_bottomsheet_add_card -> openAddCard()
            R.string.offer_payment_bottomsheet_add_wallet -> openAddWallet()
        }
    }

    private fun openAddCard() {
        navigationHandler.openPaymentMethods(router, args.getLong("QUOTE_ID"), args.getString("ACCEPTED_CARD_TYPES_FROM_QUOTE"), true, false, false)
    }

    private fun openAddWallet() {
        navigationHandler.openAddFunds(router, args.getLong("QUOTE_ID"), true, false, true, false)
    }

    /**
     * Starts the data load before the adapter exists. The adapter is then set up from the Bundle
     * arguments, the zone and the PayPal state.
     */
    private fun setupAdapter() {
        observeData()
        adapter = PaymentMethodAdapter(
            activity as Context,
            args.getParcelable("SELECTED_METHOD")
        )

        // The subscription goes into disposables. Types other than the four handled ones are
        // ignored.
        disposables.addIfNotNull(adapter.itemClicks
            .subscribe {
                when (it.type) {
                    DisplayItem.ItemType.CARD -> {
                        val card = it.data as Card
                        // An expired card cannot be picked here. Tapping it opens its edit screen
                        // instead.
                        if (card.isExpired()) {
                            navigationHandler.pushEditCard(router, card.id)
                        } else {
                            paymentSharedViewModel.setCard(card)
                            paymentSharedViewModel.setSelectedPaymentMethod(CardPaymentMethod(card))
                            dismiss()
                        }
                    }
                    DisplayItem.ItemType.WALLET -> {
                        val wallet = it.data as Wallet
                        // A wallet item that carries an error opens the wallet edit screen rather
                        // than being selected.
                        if (null != it.error) {
                            navigationHandler.pushEditWallet(router, wallet.id)
                        } else {
                            paymentSharedViewModel.updateWallet(wallet)
                            paymentSharedViewModel.setSelectedPaymentMethod(WalletPaymentMethod(wallet))
                            dismiss()
                        }
                    }
                    DisplayItem.ItemType.PAYPAL -> {
                        paymentSharedViewModel.setSelectedPaymentMethod(PayPalPaymentMethod(0L))
                        dismiss()
                    }
                    DisplayItem.ItemType.GOOGLEPAY -> {
                        paymentSharedViewModel.setSelectedPaymentMethod(GooglePayPaymentMethod(""))
                        dismiss()
                    }
                    else -> return@subscribe
                }
            })

        adapter.setFlags(args.getBooleanArray("WALLET_FLAGS")?.toList())
        val paymentOptions = args.getStringArrayList("PAYMENT_OPTIONS")
        // Google Pay is left out at first. If the readiness check later succeeds with true, the
        // unfiltered list replaces this one. Otherwise the filtered list stays.
        adapter.setCardTypes(paymentOptions?.filter { it != "googlepay" })
        // Google Pay is offered only where it can pay on this device
        GooglePay.getPaymentsClient(activity as Activity, GooglePay.WalletOptions.Builder().build())
            .isReadyToPay(IsReadyToPayRequest.fromJson("{\"apiVersion\":2,\"apiVersionMinor\":0}"))
            .addOnCompleteListener { if (it.isSuccessful && it.result == true) adapter.setCardTypes(paymentOptions) }
        adapter.setWalletIds(args.getLongArray("USER_WALLETS")?.toList())

        // Zone emissions whose data is null are skipped, so the adapter keeps the last zone it
        // received.
        viewModel.zoneLiveData.observe(this@PaymentSelectionController) {
            if (null != it?.data) {
                adapter.setZone(it.data)
            }
        }
        // In the top-up flow, PayPal is enabled only when the options contain the lowercased
        // PAYPAL item type name, "paypal".
        if (args.getBoolean("FROM_PURCHASE_WALLET")) {
            val payPalIncluded = args.getStringArrayList("PAYMENT_OPTIONS").let {
                it?.contains(DisplayItem.ItemType.PAYPAL.toString().lowercase()) ?: false
            }
            adapter.setPayPalEnabled(payPalIncluded)
        } else {
            // Non-success emissions are ignored. PayPal is enabled when the loaded user has a
            // paypalId.
            viewModel.loadUser(true).observe(this@PaymentSelectionController) {
                if (it.status != Status.SUCCESS) return@observe
                adapter.setPayPalEnabled(it.data?.paypalId != null)
            }
        }
    }

    /**
     * statusViews is shown while the list is empty. The scroll listener is given the toolbar as
     * the list scrolls.
     */
    private fun setupRecycler(view: View) {
        val recyclerView = binding.recycler
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setEmptyView(binding.statusViews)
        recyclerView.addOnScrollListener(
            ToolbarScrollListener(binding.toolbar, activity as Activity)
        )
    }

    /**
     * Read only once loadCount has passed 1. Reading either list before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var cards: List<Card>
    internal lateinit var wallets: List<Wallet>
    /**
     * Counts SUCCESS emissions from the merged stream. observeData resets it so each load starts
     * counting from zero.
     */
    private var loadCount = 0

    /**
     * Each call builds a new mediator that merges the wallet and card sources. Each source goes
     * through an observer that is given the mediator and this controller. reObserve then attaches
     * resourceObserver to the mediator.
     */
    private fun observeData() {
        loadCount = 0
        val combined = MediatorLiveData<Resource<Any?>?>()
        val walletsLive = viewModel.walletsLiveData
        val walletsObserver = WalletsObserver(combined, this)
        combined.addSource(walletsLive, FunctionObserver(walletsObserver))

        val cardsLive = viewModel.cardsLiveData
        val cardsObserver = CardsObserver(combined, this)
        combined.addSource(cardsLive, FunctionObserver(cardsObserver))

        combined.reObserve(this, resourceObserver)
    }

    private fun showPaymentOptions(options: ArrayList<BottomSheetOptions.Option>) {
        val bottomSheet = BottomSheetOptions.newInstance(options)
        (activity as AppCompatActivity).supportFragmentManager
            .let { bottomSheet.show(it, "bottom sheet") }
    }

    private val resourceObserver = Observer<Resource<Any?>?> { onLoadStatusChanged(it) }

    private fun onLoadStatusChanged(it: Resource<Any?>?) {
        when (it?.status) {
            // Wallets and cards each report success; show the list once both have loaded
            Status.SUCCESS -> if (++loadCount > 1) {
                binding.statusViews.setState(StatusViews.State.SUCCESS_LOAD)
                adapter.setCards(cards)
                adapter.setWallets(wallets)
            }
            // Only the card list is cleared; the adapter keeps its wallets. Setting refreshHandler
            // lets a retry from the status views call onRefresh.
            Status.ERROR -> {
                showError(R.string.offer_payments_error)
                adapter.setCards(emptyList())
                binding.statusViews.apply {
                    setState(StatusViews.State.ERROR)
                    showMessage(
                        this@PaymentSelectionController.resources?.getString(R.string.payment_failure_message),
                        ContextCompat.getDrawable(activity as Context, R.drawable.ic_error_outline)
                    )
                    refreshHandler = this@PaymentSelectionController
                }
            }
            // A null status is ignored and leaves the current state unchanged.
            Status.LOADING -> binding.statusViews.setState(StatusViews.State.LOADING)
            null -> Unit
        }
    }

    /**
     * Retrying rebuilds the merged stream and resets loadCount, so the list shows again only after
     * two new successes.
     */
    override fun onRefresh() {
        observeData()
    }

    /**
     * These are the outcomes resolveState returns for the toolbar add action, and each maps to one
     * branch of the when.
     */
    enum class PaymentAction {
        ADD_CARD,
        ADD_WALLET,
        SHOW_OPTIONS,
        SHOW_ERROR
    }
}

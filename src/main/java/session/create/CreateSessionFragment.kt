/*
 * Runs the screen where a user starts a parking session. The Conductor controller observes
 * CreateSessionViewModel's view state, and for each screen step (zone, space, vehicle, rate,
 * quote) it either renders the matching entry scene through the setup helpers or starts the next
 * request on the view model. Each request is guarded by a fetched or checked flag in the state, so
 * a re-delivered state does not send it again. After every state, space info and error handling
 * run against the scene currently shown, and onErrorShown acknowledges the error. Payment-flow
 * results arrive through an activity-scoped SessionFlowViewModel and either finish the activity,
 * open another screen, or re-select the space or vehicle to get a new quote.
 */
package session.create

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Scene
import base.BaseController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.google.gson.GsonBuilder
import session.create.CreateSessionViewModel.ViewState
import dialogs.showSpacePolicy
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.quote.getSupportedAcceptedCards
import io.parking.core.data.rate.Rate
import io.parking.core.data.space.Space
import io.parking.core.databinding.ViewCreateSessionBinding
import io.parking.core.ui.widgets.LoaderBar
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.space.SpacePicker
import io.parking.core.ui.widgets.picker.vehicle.VehiclePicker
import io.parking.core.ui.widgets.picker.zone.ZonePicker
import io.parking.core.ui.widgets.picker.zone.ZonePickerAdapter
import io.parking.core.utils.ToolbarTint
import io.parking.core.utils.viewBinding
import javax.inject.Inject
import app.location.permission.LocationPermissionHelper
import app.session.order.hideKeyboard
import android.util.Log
import app.navigation.Navigator
import notices.showNotices
import payment.PaymentSharedViewModel
import payment.PurchaseWalletSharedViewModel
import app.payment.methods.SessionFlowViewModel
import permissions.PermissionRequester
import io.parking.core.ui.widgets.picker.ItemPicker
import picker.PickerFilter
import scenes.handleRetryError
import scenes.retry
import app.ui.entry.ActionButtonSetup
import app.ui.entry.SpaceEntrySetup
import app.ui.entry.VehicleEntrySetup
import app.ui.entry.ZoneEntrySetup
import scenes.resetPayButton
import app.ui.entry.bindZoneState
import scenes.restoreSelectedZone
import scenes.setRateSceneVisibility
import app.ui.entry.showEnterZoneScene
import app.ui.entry.showQuotesReceivedState
import app.ui.entry.showRatePicker
import app.ui.entry.showZoneOptionsState
import tracking.ScreenTracker
import vehicle.VehicleSharedViewModel
import app.payment.wallet.WalletViewModel

/**
 * Built from a Bundle so Conductor can recreate it. newInstance fills the keys that onViewBound,
 * the FETCH_VEHICLES branch and handleErrorState read later.
 */
class CreateSessionFragment(args: Bundle) : BaseController(args) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Source of viewStateLiveData. Many paths below read its current value with !!, so they
     * require a state to have been emitted before they run.
     */
    @Inject
    lateinit var viewModel: CreateSessionViewModel

    /**
     * Its wallet is cleared together with paymentSharedViewModel's when the retry action reopens
     * the flow.
     */
    @Inject
    lateinit var purchaseWalletViewModel: WalletViewModel

    /**
     * Not injected. onViewBound takes it from the activity scope, so reading it before onViewBound
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var paymentSharedViewModel: PaymentSharedViewModel

    lateinit var purchaseWalletSharedViewModel: PurchaseWalletSharedViewModel

    lateinit var vehicleSharedViewModel: VehicleSharedViewModel

    /**
     * Its result is acted on only while its screen equals CREATE_SESSION_SCREEN, and it is reset
     * after each result that gets handled.
     */
    @Inject
    lateinit var confirmPaymentSharedViewModel: SessionFlowViewModel

    @Inject
    lateinit var mainNavigationEventHandler: Navigator

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Chooses between the two rate endpoints. It also decides whether a basic user who arrived
     * with a preloaded vehicle leaves the screen on any error.
     */
    @Inject
    lateinit var preferences: AppResourceReader

    /**
     * Every use below goes through ?., so while it is null the title colour and text updates are
     * skipped without error.
     */
    var titleView: TextView? = null

    /**
     * selectSpaceNumber and zone selection push the chosen number into this filter. A null filter
     * turns those calls into no-ops.
     */
    var spaceFilter: PickerFilter? = null

    var dimmedView: TextView? = null

    var messageView: TextView? = null

    var hostRouter: Router? = null

    /**
     * Set back to false each time the ENTER_ZONE screen is rendered.
     */
    var zoneEntered = false

    var preloadDuration: Long? = null

    /**
     * Stays 0 until updateToolbarTint runs on the FETCH_SPACES or FETCH_VEHICLES screen. Only this
     * class can change it.
     */
    var toolbarTintColor: Int = 0
        private set

    /**
     * Binds the layout inflated in onCreateView. Its sceneContainer holds the transition scenes
     * that most lookups below search.
     */
    val createSessionBinding by viewBinding(ViewCreateSessionBinding::bind)

    init {
        // RETAIN_DETACH keeps the view while the controller is detached, so the current scene and
        // its pickers are still there when a pushed screen returns.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun getScreenName(): String = "create_session"

    companion object {

        /**
         * The zone is always stored, even when null. The two ids are stored only when non-null, so
         * a missing id later reads as getLong's default of 0, which the "> 0" checks treat as no
         * preload. For example, vehicleId = null leads FETCH_VEHICLES to call fetchVehicles
         * instead of fetchVehicle.
         */
        fun newInstance(
            zone: String?,
            zoneId: Long?,
            vehicleId: Long?,
            evOnlyZones: Boolean
        ): CreateSessionFragment {
            return CreateSessionFragment(Bundle().apply {
                putString("BUNDLE_SELECTED_ZONE", zone)
                putBoolean("BUNDLE_EV_ONLY_ZONES", evOnlyZones)
                zoneId?.let {
                    putLong("BUNDLE_PRELOAD_ZONE_ID", it)
                }
                vehicleId?.let {
                    putLong("BUNDLE_PRELOAD_VEHICLE_ID", it)
                }
            })
        }

    }

    //region Life Cycle
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The toolbar is set up before the observers start; updateToolbarTint later tints its
        // navigation icon.
        setupToolbar(createSessionBinding.toolbar, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // createSessionBinding binds this inflated layout.
        return inflater.inflate(R.layout.view_create_session, container, false)
    }

    /**
     * Order matters here. LiveData may deliver its current value as soon as an observer is
     * registered and the owner is active, so the lateinit shared view models must be assigned
     * before the observers are added.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        ScreenTracker.track(this)
        // Shared view models are scoped to the hosting activity.
        vehicleSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity).get(VehicleSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        purchaseWalletSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity).get(PurchaseWalletSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        paymentSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity).get(PaymentSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // Reads false when the key is absent.
        viewModel.resetEvOnlyZonesIfNeeded(args.getBoolean("BUNDLE_EV_ONLY_ZONES"))

        viewModel.viewStateLiveData.observe(this, viewStateObserver)
        confirmPaymentSharedViewModel.result.observe(this, confirmResultObserver)
        purchaseWalletSharedViewModel.showWalletLiveData.observe(this, walletResultObserver)
    }
    //endregion

    private val walletResultObserver = Observer<Boolean> { isWalletUpdated ->
        if (isWalletUpdated) {
            retry()
            purchaseWalletSharedViewModel.showWalletLiveData.value = false
        }
    }

    /**
     * Dispatches on the current screen. The FETCH_* and CHECK_* branches start requests only when
     * their flag shows the work was not done for this state; the other branches only render.
     */
    private val viewStateObserver = Observer<ViewState> { viewState ->
        val screen = viewState.screen
        val changeScene = viewState.changeScene
        Log.d("create_session", "screen: $screen, changeScene: $changeScene")

        when (screen) {
            // Binds the zone configuration into the scene.
            CreateSessionViewModel.Screen.LOAD_ZONE_CONFIGURATION -> {
                bindZoneState(viewState)
            }
            CreateSessionViewModel.Screen.ENTER_ZONE -> {
                zoneEntered = false
                ZoneEntrySetup.renderZoneEntry(this, viewState)
            }
            CreateSessionViewModel.Screen.MULTI_ZONE_OPTION -> {
                showZoneOptionsState(viewState)
            }
            CreateSessionViewModel.Screen.CHECK_ZONE_AVAILABILITY -> {
                restoreSelectedZone(viewState)
            }
            CreateSessionViewModel.Screen.FETCH_SPACES -> {
                // The loader bar is searched only in the current scene's root. A scene without one
                // skips the start.
                Scene.getCurrentScene(createSessionBinding.sceneContainer)?.sceneRoot
                    ?.findViewById<LoaderBar>(R.id.loaderBar)?.startLoading()
                // The flag keeps a re-delivered FETCH_SPACES state from requesting spaces again
                // and re-showing the notices.
                if (!viewState.spacesFetched) {
                    // This screen requires a selected zone; if the zone is null, !! throws.
                    viewModel.fetchSpaces(viewState.selectedZone!!)

                    // Zone notices are auto-shown at DEFAULT level, prefixed with the vehicle
                    // name.
                    viewState.selectedZone!!.notifications?.let {
                        showNotices(
                            zone = viewState.selectedZone,
                            prefix = viewModel.getVehicleName(activity as Context),
                            notices = it,
                            noticeLevel = NoticeLevel.DEFAULT,
                            autoShow = true
                        )
                    }
                }

                // The tint depends on whether the selected zone is commercial, so it is refreshed
                // once the zone is known.
                updateToolbarTint()
            }
            CreateSessionViewModel.Screen.FETCH_VEHICLES -> {
                Scene.getCurrentScene(createSessionBinding.sceneContainer)?.sceneRoot
                    ?.findViewById<LoaderBar>(R.id.loaderBar)?.startLoading()
                if (!viewState.vehiclesFetched) {

                    // With a preloaded vehicle id (any value above 0), only that vehicle is
                    // fetched. With the default 0, the zone's vehicle list is requested, and this
                    // branch requires a selected zone.
                    if (args.getLong("BUNDLE_PRELOAD_VEHICLE_ID") > 0) {
                        viewModel.fetchVehicle(args.getLong("BUNDLE_PRELOAD_VEHICLE_ID"))
                    } else {
                        viewModel.fetchVehicles(viewState.selectedZone!!)
                    }

                    viewState.selectedZone?.notifications?.let {

                        showNotices(
                            zone = viewState.selectedZone,
                            prefix = viewModel.getVehicleName(activity as Context),
                            notices = it,
                            noticeLevel = NoticeLevel.DEFAULT,
                            autoShow = true
                        )
                    }

                }

                updateToolbarTint()
            }
            CreateSessionViewModel.Screen.ENTER_SPACE -> {
                SpaceEntrySetup.renderSpaceEntry(this, viewState)
            }
            CreateSessionViewModel.Screen.CHECK_SPACE_AVAILABILITY -> {
                Scene.getCurrentScene(createSessionBinding.sceneContainer)?.sceneRoot
                    ?.findViewById<LoaderBar>(R.id.loaderBar)?.startLoading()

                // Requires a space in the state. The flag keeps a repeated state from checking
                // availability twice.
                if (!viewState.spaceAvailabilityChecked) {
                    viewModel.checkSpaceAvailability(viewState.space!!)
                }
            }
            CreateSessionViewModel.Screen.ENTER_VEHICLE -> {
                VehicleEntrySetup.renderVehicleEntry(this, viewState)
            }
            CreateSessionViewModel.Screen.ENTER_ADDITIONAL_INFO -> {
                ActionButtonSetup.renderButton(this, viewState)
            }
            CreateSessionViewModel.Screen.FETCH_RATES -> {
                Scene.getCurrentScene(createSessionBinding.sceneContainer)?.sceneRoot
                    ?.findViewById<LoaderBar>(R.id.loaderBar)?.startLoading()
                if (!viewState.ratesFetched) {
                    // The reader's setting selects fetchRatesV2; otherwise the original rate call
                    // is used.
                    if (preferences.hasUisvcRates()) {
                        viewModel.fetchRatesV2()
                    } else {
                        viewModel.fetchRates()
                    }
                }
            }
            CreateSessionViewModel.Screen.ENTER_RATE -> {
                // Prevents the picker from opening again when the same state is delivered twice.
                if (!viewState.ratePickerShown) {
                    showRatePicker(viewState)
                }
            }
            CreateSessionViewModel.Screen.ENTER_RATE_QUOTE_EXPIRED -> {
                // An expired quote at rate entry sends the user back to the zone entry scene.
                showEnterZoneScene(this)
            }
            CreateSessionViewModel.Screen.FETCH_QUOTE -> {
                // The button's loading state is stopped on the current scene before the button is
                // rendered for the quote step.
                ActionButtonSetup.stopLoading(this, Scene.getCurrentScene(createSessionBinding.sceneContainer))
                ActionButtonSetup.renderButton(this, viewState)
            }
            CreateSessionViewModel.Screen.QUOTE_RECEIVED -> {
                showQuotesReceivedState(viewState)
            }
            CreateSessionViewModel.Screen.OPEN_EV_CHARGER_SELECTION -> {
                // The keyboard is hidden before navigating. The whole selected zone is passed as
                // Gson JSON along with its uuid; a null zone serialises to "null".
                view?.hideKeyboard(activity as Context)
                mainNavigationEventHandler.pushEvStationDetail(
                    router,
                    viewState.selectedZone?.uuid,
                    GsonBuilder()
                        .create()
                        .toJson(viewState.selectedZone)
                )
            }
            else -> {}
        }
        // The render calls above may have switched the scene, so look it up again.
        val scene = Scene.getCurrentScene(createSessionBinding.sceneContainer)
        // These run for every screen, including ones with no branch above, so space info and
        // errors are handled on whatever scene is now shown.
        bindSpaceInfo(viewState, scene)
        handleErrorState(viewState, scene)
    }

    private val confirmResultObserver = Observer<SessionFlowViewModel.SessionResult?> { result ->
        if (result != null &&
            confirmPaymentSharedViewModel.screen == SessionFlowViewModel.Screen.CREATE_SESSION_SCREEN
        ) {
            // The outer check skips null results and results meant for other screens.
            when (result) {
                SessionFlowViewModel.SessionResult.SUCCESS -> {
                    // A plain success closes the whole activity.
                    activity?.finish()
                }
                SessionFlowViewModel.SessionResult.QUOTE_EXPIRED -> {
                    // The quote is refreshed by selecting the current space again or, if there is
                    // none, the selected vehicle. In the vehicle case a null vehicle makes !!
                    // throw.
                    if (viewModel.viewStateLiveData.value!!.space != null) {
                        viewModel.selectSpace(viewModel.viewStateLiveData.value!!.space!!)
                    } else {
                        viewModel.selectVehicle(viewModel.viewStateLiveData.value!!.selectedVehicle!!)
                    }
                    setRateSceneVisibility(4, 4, 0, Scene.getCurrentScene(createSessionBinding.sceneContainer))
                }
                SessionFlowViewModel.SessionResult.SUCCESS_SHOW_APP_REVIEW -> {
                    // Opens the extension screen only when a session id exists; otherwise nothing
                    // opens, though reset still runs.
                    confirmPaymentSharedViewModel.sessionId?.let {
                        mainNavigationEventHandler.pushParkingExtension(router, it)
                    }
                }
                SessionFlowViewModel.SessionResult.SUCCESS_SHOW_SMS -> {
                    confirmPaymentSharedViewModel.sessionId?.let {
                        // once the SMS settings close, the flow ends as a plain success does
                        mainNavigationEventHandler.openSmsPrompt(router, it) { activity?.finish() }
                    }
                }
                else -> {}
            }
            // Clears the result after any handled value, so re-observing or re-delivering it does
            // not act twice.
            confirmPaymentSharedViewModel.reset()
        }
    }

    /**
     * Listens to the space picker: paging at the end of the list and selection of a space.
     */
    val spacePickerListener = object : ItemPicker.Listener<Space> {
        override fun onListEnd() {
            val picker = view?.findViewById<SpacePicker>(R.id.space_picker)
            // While the picker has a filter, reaching the end of the list does not page in more
            // spaces.
            if (picker != null && picker.hasFilter) {
                return
            }
            viewModel.loadMoreSpaces()
        }

        // The title shows the picked number, the view model selects the space, and the filter gets
        // the number with close = true.
        override fun onItemSelected(item: Space) {
            titleView?.text = item.number
            // The event is logged only when the selected zone has a number.
            viewModel.viewStateLiveData.value?.selectedZone?.number?.let { number ->
                eventLogger.logEvent(
                    "create_session_space_pill",
                    bundleOf("zone_number" to number, "space_number" to item.number)
                )
            }
            viewModel.selectSpace(item)
            selectSpaceNumber(item.number, true)
        }
    }

    val vehiclePickerListener = object : VehiclePicker.Listener {
        override fun onAddVehicleClick() {
            eventLogger.logEvent("create_session_add_vehicle")
            // Requires an emitted state. The zone's location, which may be null, is handed to the
            // payment screen in create-session mode.
            val zone = viewModel.viewStateLiveData.value!!.selectedZone
            mainNavigationEventHandler.pushPaymentScreen(
                router,
                Navigator.Mode.CreateSession(zone?.location, false)
            )
        }

        override fun onListEnd() {}

        override fun onItemSelected(item: VehiclePicker.VehicleWrapper) {
            eventLogger.logEvent("create_session_select_vehicle_pill")
            // The vehicle is applied through VehicleEntrySetup instead of directly on the view
            // model.
            VehicleEntrySetup.applyVehicle(this@CreateSessionFragment, item.vehicle)
        }
    }

    val zonePickerListener = object : ZonePicker.Listener {
        // Prompts only when location permission is missing and both the activity and the
        // application context exist. answeredCount counts emissions from the requester. The view
        // model is told only on the emission that brings the count to two, and only if that
        // emission reports granted.
        override fun onRequestLocation() {
            if (activity != null && applicationContext != null) {
                if (!LocationPermissionHelper.hasLocationPermission(applicationContext!!)) {
                    eventLogger.logEvent("location_prompt")
                    val permissionRequester = PermissionRequester(activity as Activity)
                    val permissions = arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                    var answeredCount = 0
                    // Adding the subscription to disposables ties it to the controller's
                    // disposable set.
                    disposables.add(
                        permissionRequester.request(*permissions).subscribe { granted ->
                            answeredCount++
                            if (answeredCount == permissions.size && granted) {
                                viewModel.onLocationPermissionGranted()
                            }
                        }
                    )
                }
            }
        }

        override fun onListEnd() {}

        // Nearby and recent zones share one path; TYPE_NO_NEARBY searches using the text the item
        // carries.
        override fun onItemSelected(item: ZonePickerAdapter.Item) {
            when (item.type) {
                ZonePickerAdapter.ItemType.TYPE_NEARBY,
                ZonePickerAdapter.ItemType.TYPE_RECENT -> {
                    eventLogger.logEvent("recent_zone_selected")
                    titleView?.text = item.zone?.number
                    // A missing zone pushes an empty string into the filter.
                    spaceFilter?.selectItem(item.zone?.number ?: "", true)
                    eventLogger.logEvent(
                        "create_session_zone_pill",
                        bundleOf("zone_number" to titleView?.text.toString())
                    )
                    item.zone?.let { zone ->
                        val value = viewModel.viewStateLiveData.value
                        // The title, filter and analytics have already been updated by this point;
                        // a locked selection skips only selectZone.
                        if (value != null && value.zoneSelectionLocked) {
                            return
                        }
                        viewModel.selectZone(Pair(zone.id, zone.uuid))
                    }
                }
                ZonePickerAdapter.ItemType.TYPE_NO_NEARBY -> {
                    // Empty search text shows the zone-not-found message instead of starting a
                    // search.
                    if (item.noResultsZone.isEmpty()) {
                        showErrorMessage(R.string.error_find_zone)
                        return
                    }
                    viewModel.searchZone(item.noResultsZone)
                }
                else -> {}
            }
        }

        // Does nothing when the current scene has no zone picker. A null item gives an empty
        // title, and types other than nearby and recent use the vehicle name. If resources is
        // null, the title becomes null.
        override fun onFirstVisibleItemChanged(item: ZonePickerAdapter.Item?) {
            val zonePicker = Scene.getCurrentScene(createSessionBinding.sceneContainer)?.sceneRoot
                ?.findViewById<ZonePicker>(R.id.zonePicker) ?: return
            // The list title follows the section of the first visible item.
            val title = when (item?.type) {
                null -> ""
                ZonePickerAdapter.ItemType.TYPE_NEARBY -> resources?.getString(R.string.nearby_zones)
                ZonePickerAdapter.ItemType.TYPE_RECENT -> resources?.getString(R.string.recent_zones)
                else -> viewModel.getVehicleName(activity as Context)
            }
            zonePicker.setTitle(title)
        }
    }

    /**
     * Created once, on first access. Any text change hides the message and dims the overlay
     * through hideViews.
     */
    val searchTextWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hideViews()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * Does nothing when the space has no policy. When the policy dialog finishes, the message view
     * is hidden again.
     */
    private fun handleSpacePolicy(space: Space) {
        space.spacePolicy?.let {
            eventLogger.logEvent("create_session_space_policy", bundleOf("zone_number" to space.number))
            showSpacePolicy(it, onFinished = { hideViews() })
        }
    }

    /**
     * Runs after every state. ErrorType NONE does nothing. Any other type is shown once, then
     * acknowledged through onErrorShown.
     */
    private fun handleErrorState(viewState: ViewState, scene: Scene?) {
        if (viewState.errorState != CreateSessionViewModel.ViewState.ErrorType.NONE) {

            // A basic user who arrived with a preloaded vehicle gets a retry and the activity
            // finishes. The type-specific handling below still runs afterwards.
            if (args.getLong("BUNDLE_PRELOAD_VEHICLE_ID") > 0 && preferences.isBasicUser) {
                retry()
                activity?.finish()
            }

            when (viewState.errorState) {
                CreateSessionViewModel.ViewState.ErrorType.ZONE_IS_CLOSED -> {

                    eventLogger.logEvent("create_session_zone_closed")

                    // Only required notices are shown, at ERROR level and without autoShow. This
                    // branch requires a selected zone.
                    viewState.selectedZone!!.notifications?.let { list ->
                        showNotices(
                            zone = viewState.selectedZone,
                            prefix = viewModel.getVehicleName(activity as Context),
                            notices = list.filter { e -> e.required },
                            noticeLevel = NoticeLevel.ERROR
                        )
                    }

                    showErrorMessage(R.string.error_zone_closed)
                }
                CreateSessionViewModel.ViewState.ErrorType.ZONE_NOT_FOUND -> {
                    showErrorMessage(R.string.error_find_zone)
                }
                CreateSessionViewModel.ViewState.ErrorType.SPACE_CLOSED -> {
                    showError(R.string.zone_closed_error_message)
                }
                CreateSessionViewModel.ViewState.ErrorType.FREE_PARKING_COMMUNICATION -> {
                    // Shows the first notification of the space, if one is required.
                    showSpaceNotification(viewState.space)
                }
                CreateSessionViewModel.ViewState.ErrorType.SPACE_NOT_FOUND -> {
                    showErrorMessage(R.string.invalid_space_id)
                }
                CreateSessionViewModel.ViewState.ErrorType.SINGLE_ZONE_NOT_FOUND -> {
                    // The error is shown before the activity finishes.
                    showError(R.string.zone_not_available)
                    activity?.finish()
                }
                CreateSessionViewModel.ViewState.ErrorType.FETCH_RATES_FAILED -> {
                    // The rate scene visibility is adjusted, then the server message is mapped to
                    // a rate error.
                    setRateSceneVisibility(4, 0, 8, scene)
                    showRateError(viewState.message)
                    // If the zone is unchanged, the title and the selected space number are
                    // cleared.
                    if (!viewState.selectedZoneChanged) {
                        titleView?.text = ""
                        selectSpaceNumber("")
                    }
                }
                CreateSessionViewModel.ViewState.ErrorType.FETCH_QUOTE_FAILED -> {
                    eventLogger.logEvent("create_session_pay_error")

                    // The pay button is reset before the quote message is mapped. A null message
                    // shows nothing further.
                    resetPayButton(scene)

                    viewState.message?.let { showQuoteError(it) }
                }
                CreateSessionViewModel.ViewState.ErrorType.RETRY_FIRST,
                CreateSessionViewModel.ViewState.ErrorType.RETRY_SECOND,
                CreateSessionViewModel.ViewState.ErrorType.RETURN_HOME -> {
                    // All three retry-style errors share one handler.
                    handleRetryError(viewState)
                }
                else -> {}
            }

            viewModel.onErrorShown()
        }
    }

    /**
     * Compares the raw server message with each QuoteErrorType code and shows that type's
     * errorString. For example, a message equal to REQUEST_TIMED_OUT.errorType shows
     * REQUEST_TIMED_OUT.errorString. A message matching no code shows nothing.
     */
    fun showQuoteError(message: String) {

        when (message) {
            QuoteService.QuoteErrorType.INVALID_SESSION.errorType -> {
                showError(QuoteService.QuoteErrorType.INVALID_SESSION.errorString)
            }
            QuoteService.QuoteErrorType.INVALID_VEHICLE.errorType -> {
                showError(QuoteService.QuoteErrorType.INVALID_VEHICLE.errorString)
            }
            QuoteService.QuoteErrorType.BAD_REQUEST.errorType -> {
                showError(QuoteService.QuoteErrorType.BAD_REQUEST.errorString)
            }
            QuoteService.QuoteErrorType.ZONE_CLOSED.errorType -> {
                showError(QuoteService.QuoteErrorType.ZONE_CLOSED.errorString)
            }
            QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorType -> {
                showError(QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorString)
            }
            QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType -> {
                showError(QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString)
            }
            QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorType -> {
                showError(QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorString)
            }
            QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorType -> {
                showError(QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorString)
            }
            QuoteService.QuoteErrorType.NOT_FOUND.errorType -> {
                showError(QuoteService.QuoteErrorType.NOT_FOUND.errorString)
            }
            QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorType -> {
                showError(QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorString)
            }
            QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType -> {
                showError(QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString)
            }
            QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorType -> {
                showError(QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorString)
            }
            QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorType -> {
                showError(QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorString)
            }
        }
    }

    /**
     * Same mapping for rate conditions via Rate.RateErrorType. A message matching none of the
     * listed codes shows nothing.
     */
    private fun showRateError(message: String?) {
        when (message) {

            Rate.RateErrorType.VEHICLE_ALLOW_LIST_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.VEHICLE_ALLOW_LIST_CONDITION_NOT_MET.errorString)
            }
            Rate.RateErrorType.BILLING_TYPE_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.BILLING_TYPE_CONDITION_NOT_MET.errorString)
            }
            Rate.RateErrorType.LPN_ENTRY_MAX_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.LPN_ENTRY_MAX_CONDITION_NOT_MET.errorString)
            }
            Rate.RateErrorType.LPN_ENTRY_MIN_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.LPN_ENTRY_MIN_CONDITION_NOT_MET.errorString)
            }
            Rate.RateErrorType.VEHICLE_FUEL_TYPE_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.VEHICLE_FUEL_TYPE_CONDITION_NOT_MET.errorString)
            }

            Rate.RateErrorType.VEHICLE_YEAR_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.VEHICLE_YEAR_CONDITION_NOT_MET.errorString)
            }
            Rate.RateErrorType.RATE_CONDITION_NOT_MET.errorType -> {
                showError(Rate.RateErrorType.RATE_CONDITION_NOT_MET.errorString)
            }
            Rate.RateErrorType.NO_ACTIVE_RATE_FOUND.errorType -> {
                showError(Rate.RateErrorType.NO_ACTIVE_RATE_FOUND.errorString)
            }
        }
    }

    /**
     * Only the first notification counts, and only if it is required. It is shown in the error
     * colour when free parking is not allowed, and in the message colour otherwise.
     */
    private fun showSpaceNotification(space: Space?) {
        space?.notifications?.let {
            it.firstOrNull()?.let { notification ->
                if (notification.required) {
                    if (!notification.freeParkingAllowed) {
                        showMessage(notification.message, R.color.colorError)
                        return
                    }
                    showMessage(notification.message, R.color.colorMessage)
                }
            }
        }
    }


    /**
     * isCommercial is false when the zone or its settings are missing. This requires an emitted
     * state.
     */
    private fun updateToolbarTint() {
        val isCommercial =
            viewModel.viewStateLiveData.value!!.selectedZone?.settings?.isCommercial ?: false
        toolbarTintColor = ToolbarTint.getToolbarTintColor(activity as Context, isCommercial)
        createSessionBinding.toolbar.navigationIcon?.setTint(toolbarTintColor)
    }

    /**
     * New layout params replace the title's old ones on every call, centring it below
     * buttonTextView. The info icon gets a click listener only when the state has a space;
     * otherwise any existing listener is left as it was.
     */
    fun bindSpaceInfo(viewState: ViewState, scene: Scene?) {

        val spaceNumberTextView: TextView? =
            scene?.sceneRoot?.findViewById<RelativeLayout>(R.id.titleRelativeLayout)?.findViewById(R.id.titleTextView)
        val spaceNumberTextViewLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        spaceNumberTextViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        spaceNumberTextViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.buttonTextView)
        spaceNumberTextView?.layoutParams = spaceNumberTextViewLayoutParams

        val spaceInfoImageView = scene?.sceneRoot?.findViewById<ImageView>(R.id.spaceInformationImageView)
        viewState.space?.let { space ->
            spaceInfoImageView?.setOnClickListener {
                handleSpacePolicy(space)
                val notifications = space.notifications
                // Warning-level notices appear only when the space has notifications and a zone is
                // selected.
                if (!notifications.isNullOrEmpty()) {
                    viewState.selectedZone?.let { zone ->
                        showNotices(
                            zone = zone,
                            prefix = viewModel.getVehicleName(activity as Context),
                            notices = notifications,
                            noticeLevel = NoticeLevel.WARNING
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the message and turns the dim overlay fully transparent. The title and the message
     * both take the given colour.
     */
    fun showMessage(message: String?, color: Int) {

        messageView?.visibility = View.VISIBLE
        dimmedView?.alpha = 0f
        val textColor = ContextCompat.getColor(activity as Context, color)
        titleView?.setTextColor(textColor)
        messageView?.setTextColor(textColor)
        messageView?.text = message
    }

    /**
     * Unlike showMessage, only the title takes the error colour; the message text keeps its
     * current colour.
     */
    fun showErrorMessage(messageId: Int) {
        messageView?.visibility = View.VISIBLE
        dimmedView?.alpha = 0f
        val textColor = ContextCompat.getColor(activity as Context, R.color.colorError)
        titleView?.setTextColor(textColor)
        messageView?.text = resources?.getString(messageId)
    }

    /**
     * Reverses showMessage and showErrorMessage: the message is hidden, the overlay returns to
     * half alpha, and the title takes the overlay colour.
     */
    private fun hideViews() {
        messageView?.visibility = View.GONE
        dimmedView?.alpha = 0.5f
        val textColor = ContextCompat.getColor(activity as Context, R.color.md_overlay_15)
        titleView?.setTextColor(textColor)
    }

    /**
     * Clears the toolbar title and stops the pay button's loading state, if the scene has one.
     */
    fun clearLoadingState(scene: Scene?) {
        createSessionBinding.toolbar.title = ""
        scene?.sceneRoot?.findViewById<LoadingButton>(R.id.payButton)?.setLoading(false)
    }

    /**
     * Precedence: a commercial zone uses the commercial title, then the zone's name, then a
     * generic title built with the vehicle name. It returns null without an activity.
     */
    fun getScreenTitle(viewState: ViewState): String? {
        return if (viewState.selectedZone?.settings?.isCommercial == true) {
            activity?.getString(R.string.create_session_commercial_title)
        } else if (viewState.selectedZone?.name != null) {
            viewState.selectedZone?.name
        } else activity?.getString(
            R.string.create_session_generic_title,
            viewModel.getVehicleName(activity as Context)
        )
    }

    enum class ContentType {
        SPACE, SPACE_AVAILABILITY, SPACE_LIST, VEHICLE, RATES, NONE
    }

    /**
     * Passes the number and the close flag to the filter; does nothing when no filter is set.
     */
    fun selectSpaceNumber(number: String, close: Boolean = false) {
        spaceFilter?.selectItem(number, close)
    }

    /**
     * The progress bar and the content layout are always shown opposite to each other.
     */
    fun setProgressVisible(visible: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        view?.findViewById<ViewGroup>(R.id.contentLayout)?.visibility =
            if (!visible) View.VISIBLE else View.GONE
    }

    /**
     * DEFAULT is used for auto-shown zone notices, WARNING for the space info icon, and ERROR for
     * required notices of a closed zone.
     */
    enum class NoticeLevel {
        DEFAULT, WARNING, ERROR
    }


    /**
     * Matches type against localised button labels, so the caller must pass the exact string
     * resource text. A type matching no label does nothing.
     */
    fun onActionSelected(type: String, callBack: Boolean) {
        when {
            (type == getString(R.string.retry_button_text)) -> {
                viewModel.viewStateLiveData.value?.quote?.id
                // Both wallets are cleared before the create-session screen is reopened for the
                // current quote id.
                paymentSharedViewModel.setWallet(null)
                purchaseWalletViewModel.setWallet(null)
                mainNavigationEventHandler.openCreateSessionFragment(
                    router,
                    viewModel.viewStateLiveData.value?.quote?.id,
                    this,
                    true
                )
            }
            (type == getString(R.string.preferred_payment_method)) -> {
                when {
                    // With a preferred payment method, the create-session screen is reopened.
                    // Otherwise payment methods open with the quote's supported cards as a string,
                    // and callBack also controls pay-later.
                    viewModel.viewStateLiveData.value?.hasPreferredPayment == true -> {
                        mainNavigationEventHandler.openCreateSessionFragment(
                            router,
                            viewModel.viewStateLiveData.value?.quote?.id,
                            this,
                            true
                        )
                    }
                    else -> {
                        mainNavigationEventHandler.openPaymentMethods(
                            router,
                            viewModel.viewStateLiveData.value?.quote?.id,
                            viewModel.viewStateLiveData.value?.quote?.getSupportedAcceptedCards()?.toString(),
                            true,
                            callBack,
                            showPayLater = callBack
                        )

                    }
                }
            }
            (type == getString(R.string.adding_minutes_button_text)) -> {
                // Opens add funds for the current quote id, passing callBack for both of its first
                // two flags.
                mainNavigationEventHandler.openAddFunds(
                    router,
                    viewModel.viewStateLiveData.value?.quote?.id,
                    callBack,
                    callBack,
                    false,
                    false
                )
            }
        }
    }
}

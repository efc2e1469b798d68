/*
 * Renders the parking-sessions screen as a vertical list of carousel rows built from
 * ActiveSessionViewModel's view state, and turns taps on those rows into navigation, saves,
 * deletes and dismissals. Each view state goes through viewStateObserver into handleViewState.
 * That method schedules or cancels reminder work and rebuilds the rows with rebuildCarousels: main
 * rows go to the adapter, quick-park rows go to the activity-scoped NewSessionSharedViewModel. It
 * also reacts to a pending quote id or error type. Tile clicks return through the
 * clicksFromCarousels subject into onCarouselEvent. A one-second tick is re-emitted on
 * clockSubject so tiles can refresh their times.
 */
package app.newsession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.payment.methods.SessionFlowViewModel
import app.ui.binding.CarouselScreenBinding
import events.EventSubject
import app.extendsession.ExtendSessionFragment
import app.session.order.addIfNotNull
import app.session.order.isSessionActive
import app.session.order.setCollapsePinned
import app.session.order.setAppBarDraggable
import app.session.order.applyColorSpan
import app.session.order.createQrCode
import io.parking.core.config.AppResourceReader
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.api.AuthorizationEventProvider
import io.parking.core.data.distinct
import io.parking.core.data.payments.cards.expiresSoon
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.session.SessionService
import io.parking.core.data.session.notifications.ActiveSessionCoroutineWorker
import io.parking.core.data.session.notifications.SessionNotification
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.utils.NotificationQueue
import io.parking.core.utils.TimeProvider
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.marketing.MarketingPagerAdapter
import app.marketing.showEvChargingMarketing
import app.marketing.showObriNixMarketing
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import payment.PaymentMethodType
import retry.handleRetryCall
import app.review.AppReviewFragment
import app.config.Alert as SessionWarning
import app.account.sms.SmsSettingsFragment
import app.util.ActionSheetItems
import app.util.SessionAlarms
import util.currentLanguage
import util.showDialog

class NewSessionFragment : BaseFragment() {

    /**
     * Source of the view state that drives the screen. It is lateinit and not assigned in this
     * class, so it must be set before onCreate reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ActiveSessionViewModel
    /**
     * Shared payment-flow model. Its screen value decides whether a quote result belongs to this
     * screen, and onCreate and onStart observe its result and sessionIdLiveData.
     */
    lateinit var confirmPaymentSharedViewModel: SessionFlowViewModel
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var preferences: AppResourceReader
    @Inject
    lateinit var sessionRepository: SessionRepository
    @Inject
    lateinit var configRepo: ConfigRepository
    @Inject
    lateinit var authorizationEventProvider: AuthorizationEventProvider
    @Inject
    lateinit var settingsRepo: ConfigRepository
    /**
     * Created in setupCarousels during onViewCreated. Observers registered on this fragment in
     * onCreate only deliver once it is started, which comes after onViewCreated, so
     * rebuildCarousels finds the adapter in place.
     */
    private lateinit var adapter: CarouselScreenAdapter
    /**
     * Kept so onDestroyView can detach the adapter from the list.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Activity-scoped model, fetched in onCreate. Its LiveData flags (session created, new session
     * open, refreshing, ObriNix, EV charging) are the channel between this fragment and the other
     * views that share the activity.
     */
    private lateinit var newSessionSharedViewModel: NewSessionSharedViewModel
    /**
     * Replaced on every observeActiveSessions call; reObserve attaches the new instance to the
     * earliest-expiring-session LiveData.
     */
    private lateinit var activeSessionObserver: Observer<Session?>
    /**
     * Holds the authorization-event subscription; each observeActiveSessions call assigns a new
     * one.
     */
    private var disposable: Disposable? = null
    /**
     * Recreated and re-inserted every time showNewSessionBottomSheet runs.
     */
    private lateinit var newSessionBottomSheetFragment: NewSessionBottomSheetFragment

    /**
     * Set in onCreateView; the binding getter below throws a NullPointerException if it is read
     * before that.
     */
    private var _binding: CarouselScreenBinding? = null

    private val binding get() = _binding!!

    var parentListener: MarketingPagerAdapter? = null
    /**
     * Stays false until onViewCreated sets it to true. It gates the saved and suggested quick-park
     * rows, and is handed to the adapter and the bottom sheet when they are built.
     */
    private var createSessionEnabled = false
    /**
     * True only when auto reload, EV charging and EV auto reload are all on. It is recomputed in
     * onStart and onViewCreated and copied into the EV, gated and open session rows.
     */
    private var evChargingEnabled = false
    /**
     * Comma-separated zone numbers; onViewCreated sets it to null, so the split in
     * rebuildCarousels sees a single empty string.
     */
    private var gatedZoneNumbers: String? = null
    /**
     * Taken from the evChargingEnabled feature flag and passed to the adapter constructor only.
     */
    private var showAdditionalDetails: Boolean = false
    private var screenName = "parking_session_active_details"

    /**
     * One row of the outer list. rebuildCarousels uses type 10 for every row that carries a
     * warningType, 9 for EV sessions, 8 for gated sessions, 2 and 5 for regular sessions that are
     * active and not active, 4 for loading placeholders and 1 for the empty-state message. All
     * rows share the same click and clock subjects.
     */
    data class SessionModel(
            val text: String? = null,
            val type: Int? = null,
            val viewModel: ActiveSessionViewModel?,
            val session: List<Session>?,
            val clicksFromCarousels: PublishSubject<Event>,
            val clockSubject: PublishSubject<OffsetDateTime>,
            val savedSessionLoadingSubject: PublishSubject<Boolean>? = null,
            val savedSessions: List<SessionService.QPSavedSessionResponse>? = null,
            val warningMessage: String? = null,
            val warningType: WarningType? = null,
            val evChargingEnabled: Boolean = false) {

        /**
         * Each value pairs with its own dismissed flag or condition in rebuildCarousels, so each
         * warning row can be hidden on its own.
         */
        enum class WarningType {
            LONG_SESSION,
            REQUIRES_PARKING,
            CARD_EXPIRES_SOON,
            CARD_EXPIRED
        }
    }

    /**
     * Emitted by tiles and handled in onCarouselEvent, which reads data by type. ADD_TIME and
     * SESSION_DETAIL_REQ carry a Long, OPEN_SESSION_DETAIL_REQ a Pair of Long and String, and
     * DELETE_QUICK_PARK a String. SAVE_QUICK_PARK, ADD_PARKING and ADD_EV_CHARGING carry a
     * Session, and QUICK_PARK a QPSavedSessionResponse.
     */
    data class Event(val type: EventType, val data: Any?) {
        enum class EventType {
            ADD_TIME,
            SESSION_DETAIL_REQ,
            OPEN_SESSION_DETAIL_REQ,
            QUICK_PARK,
            SESSION_EXPIRED,
            REMOVE_INFORMATION_TILE,
            VIEW_PARKING_HISTORY,
            SAVE_QUICK_PARK,
            DELETE_QUICK_PARK,
            VIEW_QR_CODE,
            REFRESH_SESSION,
            ADD_PARKING,
            ADD_EV_CHARGING,
            DISMISS_LONG_OPEN_SESSION_WARNING,
            DISMISS_REQUIRES_PARKING_WARNING,
            DISMISS_CARD_EXPIRES_SOON,
            DISMISS_CARD_EXPIRED
        }
    }

    /**
     * Emits the current time on each tick and is shared with every row, so all countdowns update
     * together.
     */
    private val clockSubject: PublishSubject<OffsetDateTime> = PublishSubject.create()
    /**
     * Single entry point for tile clicks; onCreate subscribes it to onCarouselEvent.
     */
    private val clicksFromCarousels: PublishSubject<Event> = PublishSubject.create()
    /**
     * Receives false when a save or delete fails, and the long-warning dismissed flag on every
     * rebuild.
     */
    private val savedSessionLoadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Feeds the ObriNix intro popup; onCreate applies distinct(), so each value reaches the popup
     * check at most once per subscription.
     */
    private val authorizedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Ignores the tick value and reads TimeProvider.now(), so the tiles get a real timestamp
     * instead of a counter.
     */
    private val clockObserver = Observer<Long> {
        clockSubject.onNext(TimeProvider.now())
    }

    /**
     * Receives every view state, null included; handleViewState treats null as "no data yet".
     */
    private val viewStateObserver = Observer<ActiveSessionViewModel.ViewState?> { c ->
        handleViewState(c)
    }

    /**
     * Null results are dropped, so only a concrete SessionResult reaches onQuoteOriginResult.
     */
    private val quoteObserver = Observer<SessionFlowViewModel.SessionResult?> { c ->
        if (c != null) {
            onQuoteOriginResult(c)
        }
    }

    /**
     * Returns the message to show and whether to show it, for the alert whose type matches. The
     * flag is true when any session has run longer than the alert's durationHours and auto reload
     * is not true. Example: a 12-hour alert with a session started 13 hours ago and auto reload
     * off gives true. A null auto-reload value still allows the warning.
     */
    private fun evaluateSessionWarning(
        warnings: List<SessionWarning>,
        sessions: List<Session>,
        isAutoReloadEnabled: Boolean?,
        type: String
    ): Pair<String, Boolean> {
        val warning = warnings.firstOrNull { it.type == type }
        // Without a matching alert the threshold is 0, so any session older than one full hour
        // triggers the flag.
        val hours = warning?.durationHours ?: 0
        val showWarning = sessions.any {
            // toHours() truncates, so a session that has run 12h59m counts as 12 and does not
            // exceed a 12-hour threshold.
            Duration.between(it.startTime, OffsetDateTime.now()).toHours() > hours
        } && isAutoReloadEnabled != true
        // Prefers the message for the current language, then the alert's first message, then an
        // empty string.
        val message = warning?.messages?.firstOrNull { it.localeIdentifier == currentLanguage() }?.message
            ?: warning?.messages?.firstOrNull()?.message
            ?: ""
        return Pair(message, showWarning)
    }

    private fun updateNewSessionState() {
        // Keeps the shared model's empty flag in step with the quick-park rows built in the same
        // rebuild.
        newSessionSharedViewModel.setNoSessionsToShow(hasNoSessionsToShow())
    }

    /**
     * Maps a server error type string to its toast. An error type not listed here shows nothing.
     */
    private fun showQuoteError(errorType: String) {
        when (errorType) {
            QuoteService.QuoteErrorType.INVALID_SESSION.errorType -> showToast(QuoteService.QuoteErrorType.INVALID_SESSION.errorString)
            QuoteService.QuoteErrorType.INVALID_VEHICLE.errorType -> showToast(QuoteService.QuoteErrorType.INVALID_VEHICLE.errorString)
            QuoteService.QuoteErrorType.BAD_REQUEST.errorType -> showToast(QuoteService.QuoteErrorType.BAD_REQUEST.errorString)
            QuoteService.QuoteErrorType.ZONE_CLOSED.errorType -> showToast(QuoteService.QuoteErrorType.ZONE_CLOSED.errorString)
            QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorType -> showToast(QuoteService.QuoteErrorType.SESSION_NOT_FOUND.errorString)
            QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorType -> showToast(QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED.errorString)
            QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorType -> showToast(QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED.errorString)
            QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorType -> showToast(QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE.errorString)
            QuoteService.QuoteErrorType.NOT_FOUND.errorType -> showToast(QuoteService.QuoteErrorType.NOT_FOUND.errorString)
            QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorType -> showToast(QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE.errorString)
            QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorType -> showToast(QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE.errorString)
            QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorType -> showToast(QuoteService.QuoteErrorType.ARGUMENT_MISSING.errorString)
            QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorType -> showToast(QuoteService.QuoteErrorType.REQUEST_TIMED_OUT.errorString)
        }
    }

    /**
     * Schedules one reminder worker run for the given session. The unique work name is the worker
     * class name with REPLACE, so only one reminder is pending at a time and each call overrides
     * the previous one. Nothing happens without a context.
     */
    private fun scheduleActiveSessionWorker(session: Session, leadTime: Long) {
        context?.let {
            val workRequest = OneTimeWorkRequest.Builder(ActiveSessionCoroutineWorker::class.java)
            // Trigger time is the end time minus leadTime, in epoch milliseconds. Example: an end
            // at 18:00 with a 15-minute lead gives 17:45. A null end time gives trigger 0 and uses
            // now as the end.
            val notification = SessionNotification(
                session.id,
                session.endTime ?: OffsetDateTime.now(),
                session.zone.timeZone,
                (session.endTime?.minusMinutes(leadTime)?.toEpochSecond()
                        ?: 0) * 1000L, leadTime,
                session.zone.number
            )
            val inputData = Data.Builder()
            // The worker receives the notification as JSON under the "configuration" key.
            inputData.putString("configuration", Gson().toJson(notification))
            workRequest.setInputData(inputData.build())
            val workManager = WorkManager.getInstance(it)

            workManager
                .beginUniqueWork(
                    ActiveSessionCoroutineWorker::class.java.name,
                    ExistingWorkPolicy.REPLACE,
                    workRequest.build()
                ).enqueue()
        }
    }

    /**
     * Starts the create-session flow behind showDialog. With the V3 rate picker, the shared
     * session-created flag is first reset to false. The callback opens the controller with the
     * picker and EV-only flags, then marks the new session screen open.
     */
    private fun launchNewSession(evOnlyZones: Boolean = false) {
        eventLogger().logEvent("parking_session_new")
        if (viewModel.isAppUsingV3RatePicker) {
            newSessionSharedViewModel.setSessionCreated(false)
        }
        showDialog(activity as Activity, viewModel.isAppUsingV3RatePicker) {
            startActivity(
                Intent(activity, ControllerActivity::class.java)
                    .putExtra(
                        "CONTROLLER_KEY",
                        ControllerActivity.Companion.ControllerType.CREATE_SESSION_CONTROLLER
                    )
                    .putExtra("BUNDLE_IS_APP_USING_V3_RATEPICKER", preferences.isAppUsingV3RatePicker)
                    .putExtra("BUNDLE_EV_ONLY_ZONES", evOnlyZones)

            )
            newSessionSharedViewModel.setNewSessionOpen(true)
        }
    }

    /**
     * Saves a session as a quick-park entry. The duration comes from the purchased end time when
     * the feature flag is on and that time is after the start, otherwise from endTime. Example: a
     * 10:00 start and an 11:30 end give 5400 s / 60 = 90 minutes. A null end gives 0. A missing
     * vehicle or space becomes the text "null" through toString.
     */
    private fun saveLorvoTor(session: Session) {
        val endTime = session.initialPurchasedEndTime?.takeIf {
            viewModel.settingsRepo.settings.featureFlags.lorvoTorUsePurchasedEndTime && it.isAfter(session.startTime)
        } ?: session.endTime
        val startTime = session.startTime.toEpochSecond()
        val durationMinutes = endTime?.let { (it.toEpochSecond() - startTime) / 60 }
        val body = SessionService.LorvoTorSessionBody(
            durationMinutes ?: 0L,
            session.vehicle?.id.toString(),
            session.space?.id.toString(),
            session.zone.id.toString(),
            session.id.toString()
        )
        val sessionLiveData = viewModel.saveLorvoTorSession(body)
        // A new observer is added per call, bound to this fragment. Success with data reloads
        // sessions so the saved row appears. An error clears the tile's loading state. Loading
        // states are ignored.
        sessionLiveData.observe(this, Observer<Resource<SessionService.QPSavedSessionResponse>> {
            Log.d("Saved session response", it.data.toString())
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        viewModel.observeSessions()
                        showSuccessToast(2131821386)
                    }
                }
                Status.ERROR -> {
                    savedSessionLoadingSubject.onNext(false)
                    showToastRes(2131821416)
                }
                else -> {}
            }
        })
    }

    /**
     * Deletes a saved quick-park entry by id; a null id is sent as the text "null". Results are
     * handled the same way as in saveLorvoTor.
     */
    private fun deleteSavedLorvoTor(qpSessionId: String?) {
        val sessionLiveData = viewModel.deleteSavedSession(qpSessionId.toString())
        sessionLiveData.observe(this, Observer<Resource<SessionService.DeleteSavedQPResponse>> {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        viewModel.observeSessions()
                        showSuccessToast(2131821368)
                    }
                }
                Status.ERROR -> {
                    savedSessionLoadingSubject.onNext(false)
                    showToastRes(2131821416)
                }
                else -> {}
            }
        })
    }

    private fun setToolbarTitle(binding: CarouselScreenBinding) {
        val title = binding.root.resources.getString(2131820602)
        binding.toolbarContainer.collapsingToolbar.title = title
    }

    /**
     * Shows the find-parking icon and text only when app settings exist and findParkingEnabled is
     * set; until the first view state with settings arrives, the toolbar is left unchanged.
     */
    private fun setupFindParkingButton(toolbar: MaterialToolbar) {
        val appSettings = viewModel.viewState.value?.appSettings
        if (appSettings == null || !appSettings.findParkingEnabled) {
            run {
                return
            }
        }
        // The icon drawable is tinted before use so it matches the profile menu title colour set
        // in onToolbarCreated.
        toolbar.navigationIcon = ContextCompat.getDrawable(activity as AppCompatActivity, 2131165387)
        toolbar.navigationIcon?.setTint(ContextCompat.getColor(activity as Context, 2131034170))
        val findParking = binding.toolbarContainer.findParking
        findParking.text = getString(2131821104)
        findParking.visibility = View.VISIBLE
        // The text button and the navigation icon lead to the same FIND_PARKING screen and log the
        // same event.
        findParking.setOnClickListener { view -> onFindParkingIconClick(view) }
        toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    private fun onNavigationClick(view: View) {
        (activity as PagerActivity).goTo(PagerActivity.Screen.FIND_PARKING)
        eventLogger().logEvent("parking_session_find_parking_icon")
    }

    private fun onFindParkingIconClick(view: View) {
        (activity as PagerActivity).goTo(PagerActivity.Screen.FIND_PARKING)
        eventLogger().logEvent("parking_session_find_parking_icon")
    }

    /**
     * Shows the title only when at least one of the four session lists is non-empty; otherwise it
     * sets an empty title.
     */
    private fun updateToolbarTitle(state: ActiveSessionViewModel.ViewState?) {
        if (state != null && (state.activeSessions.isNotEmpty() || state.gatedSessions.isNotEmpty() || state.evChargingSessions.isNotEmpty() || state.quickSessions.isNotEmpty())) {
            setToolbarTitle(binding)
        } else {
            binding.toolbarContainer.collapsingToolbar.title = ""
        }

    }

    /**
     * Rebuilds all rows from the current view state. Main rows go to the adapter and quick-park
     * rows to the shared model. The order of the adds sets the on-screen order: card warnings,
     * wallet notice, long-session warning, EV, gated, open and ended regular sessions, then
     * loading and empty-state rows. A null state behaves like empty lists with nothing loading, so
     * only the empty-state row is added.
     */
    private fun rebuildCarousels() {
        val items = ArrayList<SessionModel>()
        val qpItems = ArrayList<SessionModel>()
        val state = viewModel.viewState.value
        val gatedSessions = state?.gatedSessions ?: ArrayList()
        val evChargingSessions = state?.evChargingSessions ?: ArrayList()
        val regularSessions = state?.activeSessions ?: ArrayList()
        val lorvoTorSessions = state?.quickSessions ?: ArrayList()
        val savedSessions = state?.savedLorvoTorSessions ?: ArrayList()
        val isWarningMsgDismissed = state?.isWarningDismissed ?: false
        val sessionWarnings = state?.appSettings?.featureFlags?.sessionWarningNotifications?.alerts ?: emptyList()
        val isEvChargingEnabled = viewModel.isEvChargingEnabled
        val isObriNixEnabled = viewModel.isObriNixEnabled
        // True when any wallet has neither a reload card nor reload_paypal_id.
        val userWalletIsNotLinkedToPaypalOrDifferentCard = state?.openSessionData?.wallets?.any { it.reload == null && it.reload_paypal_id == null } == true
        // Excludes expired cards, so a single wallet never raises both card warnings; two
        // different wallets can.
        val isCardExpiresSoon = state?.openSessionData?.wallets?.any { c -> c.reload?.expiresSoon() == true && c.reload?.isExpired() != true } == true
        val isCardExpired = state?.openSessionData?.wallets?.any { c -> c.reload?.isExpired() == true } == true
        // Pushes the long-warning dismissed flag to the tiles on every rebuild.
        savedSessionLoadingSubject.onNext(isWarningMsgDismissed)
        // The alert type keys "qrgated" and "ocpi_ev" select the gated and EV thresholds
        // respectively.
        val gpWarningMsg = evaluateSessionWarning(sessionWarnings, gatedSessions, viewModel.isAutoReloadEnabled(), "qrgated")
        val evWarningMsg = evaluateSessionWarning(sessionWarnings, evChargingSessions, viewModel.isAutoReloadEnabled(), "ocpi_ev")
        // Card warnings appear only when EV charging or ObriNix is enabled, each until its own
        // dismissed flag is set. With a null state they are shown.
        if (isEvChargingEnabled || isObriNixEnabled) {
            if (isCardExpiresSoon && (state == null || !state.isWarningCardExpiresSoonDismissed))
                items.add(
                    SessionModel(
                        type = 10,
                        viewModel = null,
                        session = null,
                        clicksFromCarousels = clicksFromCarousels,
                        clockSubject = clockSubject,
                        warningMessage = activity?.resources?.getString(2131820757),
                        warningType = SessionModel.WarningType.CARD_EXPIRES_SOON
                    )
                )
            if (isCardExpired && (state == null || !state.isWarningCardExpiredDismissed))
                items.add(
                    SessionModel(
                        type = 10,
                        viewModel = null,
                        session = null,
                        clicksFromCarousels = clicksFromCarousels,
                        clockSubject = clockSubject,
                        warningMessage = activity?.resources?.getString(2131820756),
                        warningType = SessionModel.WarningType.CARD_EXPIRED
                    )
                )
        }

        if (userWalletIsNotLinkedToPaypalOrDifferentCard && (isEvChargingEnabled || isObriNixEnabled)) {
            // Chooses among three strings: one when both features are on, one for ObriNix only,
            // one for EV only.
            val message = when {
                isEvChargingEnabled && isObriNixEnabled -> 2131821529
                isObriNixEnabled -> 2131821528
                else -> 2131821527
            }
            items.add(
                SessionModel(
                    type = 11,
                    viewModel = viewModel,
                    session = null,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject,
                    warningMessage = activity?.resources?.getString(
                        message
                    )
                )
            )
        }
        // A single long-session row is added even if both warnings fire. Its text prefers the
        // gated message when gated sessions exist, and the section title sits on this row.
        if (evWarningMsg.second || gpWarningMsg.second) {
            items.add(
                SessionModel(
                    activity?.resources?.getString(2131820576),
                    type = 10,
                    viewModel = viewModel,
                    session = null,
                    warningMessage = if (gatedSessions.isNotEmpty()) {
                        gpWarningMsg.first
                    } else {
                        evWarningMsg.first
                    },
                    warningType = SessionModel.WarningType.LONG_SESSION,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject
                )
            )
        }

        if (evChargingSessions.isNotEmpty()) {
            // EV sessions without an active parking session in the same zone
            val manualRequiredParkingZoneNumbers: Boolean =
                evChargingSessions.any { session ->
                    !regularSessions.any { s2 ->
                        s2.zone.id == session.zone.id && s2.id != session.id && s2.isSessionActive()
                    } && gatedZoneNumbers.orEmpty().split(",")
                        .none { z -> evChargingSessions.any { s3 -> s3.zone.number == z } }
                }

            // The EV row keeps the section title only when no long-session or undismissed
            // requires-parking warning row above it already carries the title.
            val activeSessionTitle =
                if (!evWarningMsg.second && (!manualRequiredParkingZoneNumbers || state != null && state.isRequiresParkingWarningDismissed)) {
                    activity?.resources?.getString(2131820576) ?: "Active Sessions"
                } else {
                    null
                }

            // The requires-parking row carries the title only when the EV long warning has not
            // taken it.
            if (manualRequiredParkingZoneNumbers && (state == null || !state.isRequiresParkingWarningDismissed)) {
                items.add(
                    SessionModel(
                        if (!evWarningMsg.second) activity?.resources?.getString(
                            2131820576
                        ) else null,
                        type = 10,
                        viewModel = viewModel,
                        session = null,
                        warningMessage = activity?.resources?.getString(2131821630),
                        warningType = SessionModel.WarningType.REQUIRES_PARKING,
                        clicksFromCarousels = clicksFromCarousels,
                        clockSubject = clockSubject
                    )
                )
            }
            items.add(
                SessionModel(
                    activeSessionTitle,
                    9,
                    viewModel,
                    evChargingSessions,
                    clicksFromCarousels,
                    clockSubject,
                    evChargingEnabled = evChargingEnabled
                )
            )
        }

        // Gated sessions carry the title only when no warning was shown and there are no EV rows
        // above them.
        if (gatedSessions.isNotEmpty()) {
            items.add(
                SessionModel(
                    if (!evWarningMsg.second && !gpWarningMsg.second && evChargingSessions.isEmpty()) activity?.resources?.getString(2131820576) ?: "Active Sessions" else null,
                    8,
                    viewModel,
                    gatedSessions,
                    clicksFromCarousels,
                    clockSubject,
                    evChargingEnabled = evChargingEnabled
                )
            )
        }

        if (regularSessions.isNotEmpty()) {
            // Sessions are split by isSessionActive: active ones sort by soonest end first, the
            // rest by latest end first under the recent heading.
            val openSessions = regularSessions.filter { it.isSessionActive() }
            val expiredSessions = regularSessions.filter {
                !it.isSessionActive()
            }
            if (openSessions.isNotEmpty())
                items.add(
                    SessionModel(
                        if (gatedSessions.isEmpty() && evChargingSessions.isEmpty()) activity?.resources?.getString(2131820576) ?: "Active Sessions" else null,
                        2,
                        viewModel,
                        openSessions.sortedBy { it.endTime },
                        clicksFromCarousels,
                        clockSubject, savedSessionLoadingSubject,
                        evChargingEnabled = evChargingEnabled
                    )
                )

            if (expiredSessions.isNotEmpty())
                items.add(
                    SessionModel(
                        activity?.resources?.getString(2131821354) ?: "Recent Sessions",
                        5,
                        viewModel,
                        expiredSessions.sortedByDescending { it.endTime },
                        clicksFromCarousels,
                        clockSubject, savedSessionLoadingSubject
                    )
                )

        }
        // A loading placeholder appears only while sessions are loading and all three lists are
        // still empty.
        if ((state?.activeSessions.isNullOrEmpty() && state?.gatedSessions.isNullOrEmpty() && state?.evChargingSessions.isNullOrEmpty() && state?.activeSessionsLoading == true)) {
            items.add(
                SessionModel(
                    type = 4,
                    viewModel = null,
                    session = null,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject
                )
            )
        }
        // The empty-state row needs a null state, or all three lists empty with nothing loading.
        // Its text is the configured message for the current language, else a formatted resource
        // with the country code, else an empty string.
        if (state == null || (state.activeSessions.isEmpty() &&
                    state.gatedSessions.isEmpty() &&
                    state.evChargingSessions.isEmpty() && !state.activeSessionsLoading)) {
            val language = currentLanguage()
            val localizedError = state?.appSettings?.getLocalizedMessages()?.firstOrNull { msg -> msg.localeIdentifier == language }?.message
                ?: view?.resources?.getString(
                    2131821244,
                    view?.resources?.getString(2131820602),
                    preferences.getCountryCode()
                )
                ?: ""
            items.add(
                SessionModel(
                    localizedError,
                    1,
                    viewModel = null,
                    session = null,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject
                )
            )
        }
        // Zones listed as quick-park disabled are removed through the view model; with no such
        // zones the state's list is used as is.
        val currentSessionAlerts: List<String> =
            state?.appSettings?.quick_park_disabled_zone_ids() ?: emptyList()
        val filteredLorvoTorSessions: List<Session> = if (currentSessionAlerts.isNotEmpty()) {
            viewModel.getSessionsExcludingZones(currentSessionAlerts)
        } else {
            lorvoTorSessions
        }
        // The information tile stays until a REMOVE_INFORMATION_TILE click clears the flag.
        if (NotificationQueue(sharedPreferences).isLorvoTorTileVisible) {
            qpItems.add(
                SessionModel(
                    type = 6,
                    viewModel = viewModel,
                    session = null,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject
                )
            )
        }
        // Saved entries take precedence over suggestions. Once saved entries are shown,
        // isLorvoTorSaved is set permanently, so suggestion rows (type 3) are never added again,
        // even when the saved list later becomes empty.
        if (createSessionEnabled && savedSessions.isNotEmpty()) {
            if (!NotificationQueue(sharedPreferences).isLorvoTorSaved) {
                NotificationQueue(sharedPreferences).isLorvoTorSaved = true
            }
            qpItems.add(
                SessionModel(
                    type = 7,
                    viewModel = viewModel,
                    session = null,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject,
                    savedSessionLoadingSubject = savedSessionLoadingSubject,
                    savedSessions = savedSessions
                )
            )
        } else if (createSessionEnabled && filteredLorvoTorSessions.isNotEmpty()) {
            if (!NotificationQueue(sharedPreferences).isLorvoTorSaved) {
                qpItems.add(
                    SessionModel(
                        type = 3,
                        viewModel = viewModel,
                        clicksFromCarousels = clicksFromCarousels,
                        clockSubject = clockSubject,
                        session = filteredLorvoTorSessions
                    )
                )
            }
        }
        // Quick-park loading placeholder, shown while that list is empty and still loading.
        if (state?.quickSessions.isNullOrEmpty() && state?.quickSessionsLoading == true) {
            qpItems.add(
                SessionModel(
                    type = 4,
                    viewModel = null,
                    session = null,
                    clicksFromCarousels = clicksFromCarousels,
                    clockSubject = clockSubject
                )
            )
        }

        // Main rows go to the adapter and quick-park rows to the shared model. The empty flag and
        // the toolbar title are then recomputed from the same state.
        adapter.submit(items)
        newSessionSharedViewModel.setCarouselItems(qpItems)
        updateNewSessionState()
        updateToolbarTitle(viewModel.viewState.value)
    }

    /**
     * Keeps the long-session alarms in step with the current sessions. An alarm is kept only when
     * the session lasts at least 24 hours and its alert time, the end minus the lead time in zone
     * time, is still in the future. Every session must have an endTime, because of the !! below.
     * Example: a 48-hour session ending at 18:00 with a 60-minute lead alarms at 17:00. Nothing
     * happens without a context.
     */
    private fun syncSessionNotifications(sessions: List<Session>) {
        val context = context ?: return

        val expectedNotifications = ArrayList<SessionNotification>()
        for (session in sessions) {
            val zoneId = ZoneId.of(session.zone.timeZone)
            val nowTime = ZonedDateTime.now(zoneId)
            val leadTimeMinutes = getAlertLeadTime(session)
            val totalMinutes = (session.endTime!!.toEpochSecond() - session.startTime.toEpochSecond()) / 60
            val endTime =
                session.endTime!!.atZoneSameInstant(zoneId)
                    .minusMinutes(leadTimeMinutes)
            if (endTime.isBefore(nowTime) || totalMinutes < 24 * 60)
                continue
            expectedNotifications.add(
                SessionNotification(
                    session.id,
                    session.endTime ?: OffsetDateTime.now(),
                    session.zone.timeZone,
                    endTime.toEpochSecond() * 1000,
                    zoneNumber = session.zone.number
                )
            )
        }

        // Every expected alarm is scheduled again on each sync, including ones already stored.
        for (notification in expectedNotifications) {
            SessionAlarms.scheduleWarning(context, notification)
        }

        val previouslyScheduledNotifications =
            NotificationQueue(sharedPreferences).notifications

        // Alarms scheduled before that are no longer expected
        val notificationsToCancel =
            previouslyScheduledNotifications -
                    expectedNotifications.intersect(previouslyScheduledNotifications.toSet())

        for (notification in notificationsToCancel) {
            SessionAlarms.cancelAlarm(context, notification)
        }

        // The stored list is replaced, so the next sync only compares against the current set.
        NotificationQueue(sharedPreferences).setNotifications(expectedNotifications)
    }

    /**
     * Restarts the earliest-expiring-session watch and resyncs alarms whenever a loaded state has
     * active sessions.
     */
    private fun onActiveSessionsLoaded(state: ActiveSessionViewModel.ViewState) {
        observeActiveSessions()
        syncSessionNotifications(state.activeSessions)
    }

    /**
     * The adapter reads createSessionEnabled, gatedZoneNumbers and showAdditionalDetails only here
     * at construction, so they must be set before this call; later changes do not reach it.
     */
    private fun setupCarousels(binding: CarouselScreenBinding): RecyclerView {
        adapter = CarouselScreenAdapter(
            activity as Context,
            createSessionEnabled, gatedZoneNumbers, showAdditionalDetails
        )
        val carousel = binding.carousels
        carousel.layoutManager = LinearLayoutManager(activity)
        carousel.adapter = adapter

        return carousel
    }

    /**
     * Watches the session that expires first (repository arguments true and 1440L). Each non-null
     * result reschedules the reminder worker with that session's lead time. Each call also creates
     * a new subscription that stops the reminder service on an UNAUTHORIZED event.
     */
    private fun observeActiveSessions() {
        activeSessionObserver = Observer { session ->
            if (session != null) {
                scheduleActiveSessionWorker(session, getAlertLeadTime(session))
            }
        }
        val liveDataSessionExpiringFirst =
            sessionRepository.getSessionExpiringFirst(true, 1440L)
        liveDataSessionExpiringFirst.reObserve(this, activeSessionObserver)

        disposable = authorizationEventProvider.toFlowable().subscribe {
            if (it == AuthorizationEventProvider.Event.UNAUTHORIZED) {
                ActiveSessionCoroutineWorker.stopService(context)
            }
        }
    }

    /**
     * Turns off app bar dragging and sets up the toolbar. The bar may expand only when a view
     * state already exists at the time of this call.
     */
    private fun setupAppBar(binding: CarouselScreenBinding) {
        val appBarLayout = binding.toolbarContainer.appBarLayout
        // Avoid dragging app bar
        appBarLayout.setAppBarDraggable(false)

        val toolbar = binding.toolbarContainer.toolbar
        val collapsingToolbarLayout = binding.toolbarContainer.collapsingToolbar
        setupToolbar(toolbar, false)

        // the app bar can only expand once a view state is available
        val allowAppBarExpand = viewModel.viewState.value != null
        collapsingToolbarLayout.setCollapsePinned(allowAppBarExpand)
        binding.toolbarContainer.appBarLayout.isEnabled = allowAppBarExpand
    }

    /**
     * Replaces the activity's container with the extend-time screen for the given session id,
     * passing the current rate picker flag.
     */
    private fun openAddTimeDialog(sessionId: Long) {
        val fragment = ExtendSessionFragment.newInstance(
            sessionId,
            preferences.isAppUsingV3RatePicker
        )
        replaceFragment(fragment, "ADD_TIME_FRAGMENT")
    }

    private fun openAppReviewDialog(sessionId: Long) {
        val fragment = AppReviewFragment.newInstance(sessionId)
        replaceFragment(fragment, "APP_REVIEW_DIALOG_FRAGMENT")
    }

    private fun openSmsPreferences(sessionId: Long) {
        val fragment = SmsSettingsFragment.newInstance(sessionId)
        replaceFragment(fragment, "SMS_PREFERENCES_FRAGMENT")
    }

    /**
     * Replaces the content of the activity container without adding to the back stack; nothing
     * happens without an activity.
     */
    private fun replaceFragment(fragment: Fragment, fragmentTag: String) {
        activity?.supportFragmentManager?.let {
            val transaction = it.beginTransaction()
            transaction.replace(2131230803, fragment, fragmentTag)
            transaction.commit()
        }
    }

    /**
     * Sizes the bottom sheet container to 82% of the full display height. Example: 2000 px gives
     * 1640. It then inserts a new bottom sheet through the parent fragment manager, replacing any
     * earlier one.
     */
    private fun showNewSessionBottomSheet() {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val height = (screenHeight * 0.82).toInt()
        binding.bottomSheetContainer.layoutParams?.height = height
        newSessionBottomSheetFragment = NewSessionBottomSheetFragment.newInstance(createSessionEnabled)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(2131231499, newSessionBottomSheetFragment, "NEW_SESSION_BOTTOM_SHEET_MANAGER_FRAGMENT")
        transaction.commit()
    }

    /**
     * Shows the user's gated token as a QR code in an action sheet. Without a token or a context
     * it returns silently. Tapping the title refreshes sessions.
     */
    private fun showGatedTokenDialog() {
        val tokenData = viewModel.viewState.value?.user?.gated?.gatedToken?.userToken ?: return
        val context = context ?: return
        val gatedTokenDialog = ActionSheetItems(context)
        gatedTokenDialog.setTitle(context.resources?.getString(2131820930))
        gatedTokenDialog.setBodyLayout(2131427601)
        gatedTokenDialog.setHeaderLayout(2131427573)
        gatedTokenDialog.setSubTitle(context.resources?.getString(2131820701))
        gatedTokenDialog.setPositiveButtonText(context.resources?.getString(2131821391))
        gatedTokenDialog.setBodyContent(tokenData.createQrCode(view))
        gatedTokenDialog.setTitleClickListener { _ ->
            viewModel.observeSessions()
        }
        gatedTokenDialog.build().show()
        gatedTokenDialog.build()
    }

    /**
     * Mirrors the quick-park side of rebuildCarousels without the createSessionEnabled check. A
     * visible information tile always counts as content. Once isLorvoTorSaved is set, only the
     * saved list decides; otherwise the filtered suggestions decide. Active sessions are not
     * considered.
     */
    private fun hasNoSessionsToShow(): Boolean {
        if (NotificationQueue(sharedPreferences).isLorvoTorTileVisible) {
            return false
        }
        val state = viewModel.viewState.value
        val lorvoTorSessions = state?.quickSessions ?: ArrayList()
        val currentSessionAlerts: List<String> =
            state?.appSettings?.quick_park_disabled_zone_ids() ?: emptyList()
        val filteredLorvoTorSessions: List<Session> = if (currentSessionAlerts.isNotEmpty()) {
            viewModel.getSessionsExcludingZones(currentSessionAlerts)
        } else {
            lorvoTorSessions
        }
        val savedSessions = state?.savedLorvoTorSessions ?: ArrayList()
        if (NotificationQueue(sharedPreferences).isLorvoTorSaved) {
            return savedSessions.isEmpty()
        }
        return filteredLorvoTorSessions.isEmpty()
    }

    /**
     * Applies one view state. It updates reminders, rebuilds the rows, may launch the new session
     * flow or the payment flow, shows and clears errors, then updates the toolbar, the shared
     * model and the refresh spinner.
     */
    private fun handleViewState(c: ActiveSessionViewModel.ViewState?) {
        // Reminder work changes only after loading has finished: active sessions reschedule it, no
        // active sessions cancel the unique work.
        if (c != null && !c.activeSessionsLoading) {
            if (c.activeSessions.isNotEmpty()) {
                onActiveSessionsLoaded(c)
            } else {
                activity?.let {
                    WorkManager.getInstance(it)
                        .cancelUniqueWork(ActiveSessionCoroutineWorker::class.java.name)
                }
            }
        }
        rebuildCarousels()
        val zone = c?.zone
        if (zone != null) {
            val occupancy = zone.occupancy
            // Reads as (occupancy present and open) or zone open or V3 picker, so with the V3
            // picker any zone in the state launches the flow.
            if (occupancy != null && occupancy.open || zone.isOpen || viewModel.isAppUsingV3RatePicker) {
                launchNewSession()
            }
            viewModel.clearServerError()
        }
        updateToolbarTitle(c)
        if (c != null) {
            // A pending quote id opens the confirm-payment controller. The screen is tagged
            // ACTIVE_SESSION_SCREEN first, so onQuoteOriginResult accepts the result. Missing
            // fields fall back to 0, "" or false.
            c.quoteId?.let { quoteId ->
                newSessionSharedViewModel.setSessionCreated(false)
                confirmPaymentSharedViewModel.setScreen(SessionFlowViewModel.Screen.ACTIVE_SESSION_SCREEN)
                val bundle = Bundle()
                bundle.putLong("BUNDLE_QUOTE_ID", quoteId)
                bundle.putLong("BUNDLE_ZONE_ID", c.zoneId ?: 0L)
                bundle.putString("BUNDLE_ZONE_NUMBER", c.zoneNumber ?: "")
                bundle.putString("BUNDLE_ZONE_NAME", c.zoneName ?: "")
                bundle.putString("BUNDLE_SPACE_OR_LPN", c.spaceOrLPN ?: "")
                bundle.putBoolean("BUNDLE_ZONE_SMS_ENABLED", c.smsEnabled ?: false)
                bundle.putString("BUNDLE_LOCATION_TYPE", preferences.getLocationType(activity as Context))
                bundle.putBoolean("BUNDLE_IS_COMMERCIAL_ZONE_SELECTED", c.isCommercialZone ?: false)
                bundle.putBoolean("BUNDLE_IS_WALLET_ONLY", c.isWalletOnly ?: false)
                startActivity(
                    Intent(activity, ControllerActivity::class.java)
                        .putExtra(
                            "CONTROLLER_KEY",
                            ControllerActivity.Companion.ControllerType.CONFIRM_PAYMENT_CONTROLLER
                        )
                        .putExtra("QUICK_PARK_BUNDLE_KEY", bundle)
                )
                viewModel.clearWarning()
            }
        }
        if (c != null) {
            // The shared created flag becomes true only when there is no error and a new session
            // is being awaited; any error resets it.
            c.errorType.let { error ->
                val awaitingNewSession = ActiveSessionViewModel.ViewState.ErrorType.NONE == error &&
                        (newSessionSharedViewModel.isAwaitingNewSession.value ?: false)
                newSessionSharedViewModel.setSessionCreated(awaitingNewSession)
                // Each handled error is cleared in the view model, so the next state does not
                // carry it and the toast is not repeated.
                when (error) {
                    ActiveSessionViewModel.ViewState.ErrorType.QUOTE_REQUEST -> {
                        c.serverErrorMessage?.let { showQuoteError(it) }
                        viewModel.clearError()
                    }
                    ActiveSessionViewModel.ViewState.ErrorType.QUICK_PARK_UNAVAILABLE -> {
                        showToastRes(2131820869)
                        viewModel.clearError()
                    }
                    ActiveSessionViewModel.ViewState.ErrorType.SESSIONS_UNAVAILABLE -> {
                        showToastRes(2131820831)
                        viewModel.clearError()
                    }
                    ActiveSessionViewModel.ViewState.ErrorType.SINGLE_ZONE_CLOSED -> {
                        eventLogger().logEvent(
                            "create_session_single_zone_closed",
                            bundleOf("zone_number" to c.zoneNumber)
                        )
                        showToastRes(2131820889)
                        viewModel.clearError()
                    }
                    ActiveSessionViewModel.ViewState.ErrorType.ZONE_REQUEST -> viewModel.clearError()
                    ActiveSessionViewModel.ViewState.ErrorType.RETRY_CALL -> {
                        handleRetryCall(c)
                        viewModel.clearError()
                    }
                    else -> {}
                }
            }
        }
        // The find-parking button is attempted only while the toolbar has no navigation icon, so
        // it is set up at most once after settings arrive.
        if (c?.appSettings != null) {
            toolbar?.takeIf { toolbar?.navigationIcon == null }?.let { setupFindParkingButton(it) }
        }
        c?.openSessionData?.let { newSessionSharedViewModel.setOpenSessionData(it) }
        if (c != null) {
            c.user?.let { user ->
                newSessionSharedViewModel.setGatedToken(user.gated?.gatedToken)
                // Signals the ObriNix popup when the user has an id and the intro flag is on; the
                // distinct() in onCreate drops repeated values.
                authorizedSubject.onNext(user.id != null && c.appSettings?.featureFlags?.showIntroPopupObriNix == true)
            }
        }
        // The swipe spinner follows the loading flag; a null state stops it.
        binding.swipeRefresh.isRefreshing = c != null && c.activeSessionsLoading
    }

    /**
     * Picks the reminder lead time for a session's length in seconds, so sessionLength is compared
     * as seconds. The thresholds are scanned from last to first and the first one shorter than the
     * duration wins; if none is shorter, the first entry is used. Example:
     * [(0,5),(3600,15),(86400,60)] with 7200 s gives 15. An empty threshold list makes the
     * fallback first() throw.
     */
    private fun getAlertLeadTime(session: Session): Long {
        val duration = (session.endTime?.toEpochSecond() ?: 0L) - session.startTime.toEpochSecond()
        return try {
            settingsRepo.settings.getSessionNotificationThresholds().asReversed().first { it.sessionLength < duration }.notificationOffset
        } catch (e: NoSuchElementException) {
            settingsRepo.settings.getSessionNotificationThresholds().first().notificationOffset
        }
    }

    /**
     * Handles a payment result only when this screen started the flow. SUCCESS marks the new
     * session screen open if the view exists, and the other two successes open review or SMS
     * settings for the new session id. The shared state is reset for every result handled here,
     * including ignored ones.
     */
    private fun onQuoteOriginResult(result: SessionFlowViewModel.SessionResult) {
        Log.d("quoteOriginScreen", confirmPaymentSharedViewModel.screen.toString())
        if (confirmPaymentSharedViewModel.screen == SessionFlowViewModel.Screen.ACTIVE_SESSION_SCREEN) {
            when (result) {
                SessionFlowViewModel.SessionResult.SUCCESS -> {
                    if (view != null) {
                        newSessionSharedViewModel.setNewSessionOpen(true)
                    }
                }
                SessionFlowViewModel.SessionResult.SUCCESS_SHOW_APP_REVIEW -> {
                    confirmPaymentSharedViewModel.sessionId?.let { openAppReviewDialog(it) }
                }
                SessionFlowViewModel.SessionResult.SUCCESS_SHOW_SMS -> {
                    confirmPaymentSharedViewModel.sessionId?.let { openSmsPreferences(it) }
                }
                else -> {}
            }
            confirmPaymentSharedViewModel.reset()
        }
    }

    /**
     * Dispatches tile clicks. Casts written with as throw ClassCastException on data of the wrong
     * type, while the as? branches ignore it. Refresh and dismiss events only change view model
     * state; the view state that follows rebuilds the rows.
     */
    private fun onCarouselEvent(event: Event) {
        when (event.type) {
            Event.EventType.SESSION_DETAIL_REQ -> startActivity(
                Intent(activity, ControllerActivity::class.java)
                    .putExtra(
                        "CONTROLLER_KEY",
                        ControllerActivity.Companion.ControllerType.SESSION_DETAIL_CONTROLLER
                    )
                    .putExtra("BUNDLE_SESSION_ID", event.data as Long)
                    .putExtra("BUNDLE_IS_OPEN_SESSION", false)
                    .putExtra("BUNDLE_IS_APP_USING_V3_RATEPICKER", preferences.isAppUsingV3RatePicker)
            )
            Event.EventType.OPEN_SESSION_DETAIL_REQ -> {
                val sessionIds = event.data as Pair<*, *>?
                startActivity(
                    Intent(activity, ControllerActivity::class.java)
                        .putExtra(
                            "CONTROLLER_KEY",
                            ControllerActivity.Companion.ControllerType.SESSION_DETAIL_CONTROLLER
                        )
                        .putExtra("BUNDLE_SESSION_ID", sessionIds?.first as Long?)
                        .putExtra("BUNDLE_PLATFORM_SESSION_ID", sessionIds?.second as String?)
                        .putExtra("BUNDLE_IS_OPEN_SESSION", true)
                        .putExtra("BUNDLE_IS_APP_USING_V3_RATEPICKER", preferences.isAppUsingV3RatePicker)
                )
            }
            Event.EventType.ADD_TIME -> {
                eventLogger().logEvent("parking_session_active_extend")
                openAddTimeDialog(event.data as Long)
            }
            Event.EventType.QUICK_PARK -> {
                val response = event.data as? SessionService.QPSavedSessionResponse
                if (response != null) {
                    eventLogger().logEvent("parking_session_lorvotor_park_again")
                    showDialog(
                        activity as Context,
                        viewModel.isAppUsingV3RatePicker
                    ) {
                        viewModel.requoteSavedSession(response)
                    }
                }
            }
            Event.EventType.SAVE_QUICK_PARK -> {
                (event.data as? Session)?.let { saveLorvoTor(it) }
            }
            Event.EventType.DELETE_QUICK_PARK -> deleteSavedLorvoTor(event.data as String?)
            // An expired session is moved between sections by rebuilding from the current state;
            // no reload is made.
            Event.EventType.SESSION_EXPIRED -> rebuildCarousels()
            Event.EventType.REMOVE_INFORMATION_TILE -> {
                NotificationQueue(sharedPreferences).isLorvoTorTileVisible = false
                rebuildCarousels()
            }
            Event.EventType.VIEW_PARKING_HISTORY -> onViewParkingHistory()
            Event.EventType.VIEW_QR_CODE -> showGatedTokenDialog()
            Event.EventType.REFRESH_SESSION -> viewModel.observeSessions()
            Event.EventType.ADD_PARKING -> {
                val session = event.data as? Session
                if (session != null) {
                    val intent = Intent(activity, ControllerActivity::class.java)
                        .putExtra(
                            "CONTROLLER_KEY",
                            ControllerActivity.Companion.ControllerType.CREATE_SESSION_CONTROLLER
                        )
                    val gson = GsonBuilder().create()
                    val zone = session.zone
                    val zoneId = session.metadata?.zone?.id ?: ""
                    // The zone is sent as JSON with its uuid replaced by the metadata zone id, or
                    // by "" when that id is absent.
                    startActivity(intent.putExtra("BUNDLE_SELECTED_ZONE", gson.toJson(zone.copy(uuid = zoneId))))
                }
            }
            Event.EventType.DISMISS_LONG_OPEN_SESSION_WARNING -> viewModel.setWarningDismissed(true)
            Event.EventType.DISMISS_REQUIRES_PARKING_WARNING -> viewModel.setWarningRequiresParkingDismissed(true)
            Event.EventType.DISMISS_CARD_EXPIRES_SOON -> viewModel.setCardExpiresSoonDismissed(true)
            Event.EventType.DISMISS_CARD_EXPIRED -> viewModel.setCardExpiredDismissed(true)
            Event.EventType.ADD_EV_CHARGING -> {
                val session = event.data as? Session
                if (session != null) {
                    startActivity(
                        Intent(activity, ControllerActivity::class.java)
                            .putExtra(
                                "CONTROLLER_KEY",
                                ControllerActivity.Companion.ControllerType.EV_CHARGING_STATION_DETAILS_CONTROLLER
                            )
                            .putExtra("BUNDLE_ZONE_ID", session.zone.uuid)
                            .putExtra("BUNDLE_SELECTED_ZONE", GsonBuilder().create().toJson(session.zone))
                    )
                }
            }
        }
    }

    /**
     * Only the profile item is handled here, opening the ACCOUNT screen; other items go to the
     * default handler.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == 2131230776) {
            (activity as PagerActivity).goTo(PagerActivity.Screen.ACCOUNT)
            eventLogger().logEvent("parking_session_profile")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {}

    /**
     * Starts the session load and registers the tick, view state and quote observers first. The
     * shared model is fetched afterwards; this is fine because observers on this fragment only
     * deliver once it has started. It throws if there is no activity. Click and popup
     * subscriptions are collected in compositeDisposable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.observeSessions()
        viewModel.tickEverySecond().reObserve(this, clockObserver)
        viewModel.viewState.reObserve(this, viewStateObserver)
        confirmPaymentSharedViewModel.result.observe(this, quoteObserver)
        newSessionSharedViewModel = activity?.let {
            ViewModelProvider(it).get(NewSessionSharedViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        compositeDisposable.addIfNotNull(clicksFromCarousels.subscribe { event -> onCarouselEvent(event) })
        compositeDisposable.addIfNotNull(authorizedSubject.distinct().forEach {
            // The popup shows only for true; the value is asserted non-null.
            if (it!!) {
                showObriNixMarketing(true)
            }
        })
    }

    /**
     * Reloads sessions on each start. The session id observer removes itself on its first value,
     * so each start handles at most one id. The EV flag is recomputed because settings may have
     * changed while the screen was stopped.
     */
    override fun onStart() {
        super.onStart()
        viewModel.observeSessions()
        confirmPaymentSharedViewModel.sessionIdLiveData.reObserve(this, Observer { sessionId ->
            confirmPaymentSharedViewModel.sessionIdLiveData.removeObservers(this)
            observeSavedSession(sessionId)
        })
        evChargingEnabled =
            viewModel.isAutoReloadEnabled() && viewModel.isEvChargingEnabled && viewModel.isEvAutoReloadEnabled
        viewModel.refreshPaymentMethods()
    }

    /**
     * Inflates the menu, colours the profile title, routes menu clicks and tries the find-parking
     * button, which stays hidden until settings exist.
     */
    override fun onToolbarCreated(toolbar: MaterialToolbar) {
        super.onToolbarCreated(toolbar)
        toolbar.inflateMenu(2131558400)
        val profileTitle = SpannableString(getString(2131821153))
        profileTitle.applyColorSpan(activity as Context, 2131034170)
        toolbar.menu.findItem(2131230776).title = profileTitle
        toolbar.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        setupFindParkingButton(toolbar)
    }

    /**
     * Sets the adapter flags before setupCarousels, because the adapter copies them at
     * construction. It then adds the bottom sheet and builds the first rows from any state already
     * present. Every observer below is tied to the view's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createSessionEnabled = true
        evChargingEnabled =
            viewModel.isAutoReloadEnabled() && viewModel.isEvChargingEnabled && viewModel.isEvAutoReloadEnabled
        gatedZoneNumbers = null
        showAdditionalDetails =
            viewModel.settingsRepo.settings.featureFlags.evChargingEnabled
        recyclerView = setupCarousels(binding)
        showNewSessionBottomSheet()
        rebuildCarousels()
        // With the V3 picker, a created session sets the flag again and asks the view model for a
        // quote; otherwise it relaunches the create-session flow.
        newSessionSharedViewModel.isSessionCreated.observe(viewLifecycleOwner, Observer {
            if (viewModel.isAppUsingV3RatePicker) {
                newSessionSharedViewModel.setSessionCreated(true)
                viewModel.setQuoteRequested()
            } else
                 launchNewSession(false)
        })

        newSessionSharedViewModel.isNewSessionOpen.observe(viewLifecycleOwner, Observer {
            launchNewSession(true)
        })

        newSessionSharedViewModel.isSessionCreated.observe(viewLifecycleOwner, Observer {
            viewModel.observeSessions()
            newSessionSharedViewModel.setReloadRequested(false)
        })

        newSessionSharedViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            viewModel.observeSessions()
        })

        // True shows the ObriNix marketing; false opens the gated parking controller, telling it
        // whether gated sessions are open.
        newSessionSharedViewModel.isObriNix.observe(viewLifecycleOwner, Observer {
            if (it!!)
                showObriNixMarketing()
            else
                startActivity(
                    Intent(activity, ControllerActivity::class.java)
                        .putExtra(
                            "BUNDLE_IS_OPEN_SESSION",
                            viewModel.viewState.value?.gatedSessions?.isNotEmpty()
                        )
                        .putExtra(
                            "CONTROLLER_KEY",
                            ControllerActivity.Companion.ControllerType.GATED_PARKING_CONTROLLER
                        )
                )
        })

        // The EV marketing popup shows only when its intro flag is on and the value is true;
        // otherwise the EV charging controller opens.
        newSessionSharedViewModel.isEvCharging.observe(viewLifecycleOwner, Observer {
            if (viewModel.settingsRepo.settings.featureFlags.showIntroPopupEvCharging) {
                if (it!!) {
                    showEvChargingMarketing()
                    return@Observer
                }
            }
            startActivity(
                Intent(activity, ControllerActivity::class.java)
                    .putExtra(
                        "BUNDLE_IS_OPEN_SESSION",
                        viewModel.viewState.value?.evChargingSessions?.isNotEmpty()
                    )
                    .putExtra(
                        "CONTROLLER_KEY",
                        ControllerActivity.Companion.ControllerType.EV_CHARGING_CONTROLLER
                    )
            )
        })

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.observeSessions()
        }

        // Listen to event subject and respond to it
        EventSubject.get().distinct.observe(viewLifecycleOwner, Observer { message ->
            message?.let {
                EventSubject.get().postValue(null)
                viewModel.viewModelScope.launch {
                    viewModel.observeSessions()
                }
            }
        })

        setupAppBar(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container.
        _binding = CarouselScreenBinding.inflate(inflater, container, false)
        val v = binding.root
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the list no longer references it after the view is gone.
        recyclerView.adapter = null
    }

    override fun getScreenName(): String {
        return screenName
    }

    private fun onViewParkingHistory() {
        startActivity(
            Intent(activity, ControllerActivity::class.java)
                .putExtra(
                    "CONTROLLER_KEY",
                    ControllerActivity.Companion.ControllerType.PARKING_HISTORY_CONTROLLER
                )
        )
    }

    /**
     * Waits for the paid session to appear in the repository, then stops observing and reloads
     * sessions. Clearing the shared screen first means later payment results are no longer taken
     * as coming from this screen. A null id does nothing.
     */
    private fun observeSavedSession(sessionId: Long?) {
        sessionId?.let {
            confirmPaymentSharedViewModel.setScreen(null)
            val sessionLiveData = sessionRepository.get(it)
            sessionLiveData.observe(
                this, Observer { savedSession ->
                    if (savedSession != null) {
                        sessionLiveData.removeObservers(this)
                        viewModel.observeSessions()
                    }
                }
            )
        }

    }
}

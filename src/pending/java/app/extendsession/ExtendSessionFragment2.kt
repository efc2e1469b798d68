/*
 * Shows the add-time screen for an existing parking session: it loads the session, checks that
 * extensions are allowed, fetches a rate and lets the user pick extra time. The picker is either a
 * legacy RatePicker with shortcut pills or a DurationPickerFragment, chosen by a boolean argument.
 * Picks go into AddTimeViewModel as increment and fee, and LiveData observers write the time,
 * free-minute and price labels back to the view. Confirming observes a quote and then the shared
 * SessionFlowViewModel payment result. A closed zone, disabled extensions or a rate error shows a
 * warning and removes the fragment by its tag.
 */
package app.extendsession

import app.base.BaseFragment
import app.duration.DurationPickerFragment
import app.duration.toRateDto
import app.duration.toShortcutDto
import app.injection.FragmentInjector
import app.navigation.Navigator
import app.notification.NotificationConfig
import app.notification.NotificationManager2
import app.payment.methods.SessionFlowViewModel
import app.picker.ItemPicker
import app.rate.Increment
import app.rate.LogLevel
import app.rate.Rate2
import app.rate.RatePicker
import app.rate.RateState
import app.session.order.addIfNotNull
import app.session.order.throttleClicks
import app.util.FormatUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Observer
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.Rate
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import javax.inject.Inject
import org.threeten.bp.Duration

class ExtendSessionFragment2 : BaseFragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var viewModel: AddTimeViewModel
    /**
     * Shared with the payment flow: its paymentResult and screen decide whether this fragment
     * reacts, and its quote is reused when a quote expires.
     */
    @Inject lateinit var confirmPaymentSharedViewModel: SessionFlowViewModel

    private lateinit var buttonConfirm: Button
    private lateinit var buttonCancel: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var buttonsContainer: LinearLayout
    private lateinit var titlebar: LinearLayout
    private lateinit var frameMain: FrameLayout
    /**
     * Nullable and only read with safe calls, so RatePicker lookups quietly do nothing when the
     * inflated layout has no rate_frame view.
     */
    private var rateFrame: FrameLayout? = null
    /**
     * Returned by getScreenName.
     */
    private var screenName = "add_time"

    /**
     * The observers are kept as fields so the same instances can be passed to reObserve more than
     * once, as rateObserver is after a quote expires.
     */
    private val paymentStateObserver = Observer<SessionFlowViewModel.SessionResult?> { result ->
        onPaymentStateChanged(result)
    }

    private val timeLeftObserver = Observer<Long> { timeLeft ->
        updateTimeLabels(timeLeft)
    }

    private val extraTimeObserver = Observer<Long> { extraTime ->
        updateExtraTimeLabel(extraTime)
    }

    private val priceObserver = Observer<Float> { price ->
        updateConfirmPrice(price)
    }

    private val rateObserver = Observer<Resource<Rate>> { rateResource ->
        handleRateResource(rateResource)
    }

    /**
     * Reads the currency from the rate held in the view model, not from the price stream. With no
     * rate loaded yet, the text is null and the button label is cleared.
     */
    private fun updateConfirmPrice(price: Float) {
        val currency = viewModel.rateResource.value?.data?.currency
        val text = currency?.let { s ->
            resources.getString(
                R.string.handicap_waypoint_default,
                FormatUtils.formatCurrencyFromContext(price, s, activity as Context)
            )
        }
        buttonConfirm.text = text
    }

    /**
     * Shows the free-minutes line only for a positive value. For example, 15 is formatted into the
     * description string, while 0 or a negative value hides the view with GONE.
     */
    private fun updateExtraTimeLabel(minutes: Long) {
        val tvFreeMinutes = view?.findViewById<TextView>(R.id.tv_free_minutes_bottom_description)
        tvFreeMinutes?.apply {
            if (minutes > 0) {
                visibility = View.VISIBLE
                val context = activity
                val value = context?.getString(R.string.validation_codes_description_freeTime, minutes)
                text = value
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Matches the error code string against each QuoteErrorType and shows that type's message. A
     * code that matches none of them shows nothing.
     */
    private fun handleQuoteError(errorCode: String) {
        when (errorCode) {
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
     * Enqueues and starts a warning notification through NotificationManager2. When the fragment
     * has no activity, nothing is shown.
     */
    private fun showMessageDialog() {
        val message = resources.getString(R.string.feedback_wrong_info_zone_closed)
        val config = NotificationConfig.presets.warning(message)
        val activity = activity
        activity?.let { ctx ->
            val manager = NotificationManager2(ctx)
            manager.enqueue(config).start()
        }
    }

    /**
     * On success, the view model keeps the resource before bindRate runs, so later reads of
     * rateResource (currency, timezone) see this rate. A success with null data is ignored, and
     * LOADING is ignored too.
     */
    private fun handleRateResource(resource: Resource<Rate>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val rate = resource.data
                rate?.let { r ->
                    viewModel.setRateResource(resource)
                    bindRate(r)
                }
            }
            Status.ERROR -> {
                val errorCode = resource.error?.code
                // Both branches do the same thing, so any error, with or without a code, shows the
                // warning and removes the fragment.
                if (errorCode != null && IntRange(400, 499).contains(errorCode)) {
                    showMessageDialog()
                    dismissAddTimeFragment()
                } else {
                    showMessageDialog()
                    dismissAddTimeFragment()
                }
            }
            else -> { }
        }
    }

    /**
     * Removes whatever fragment the activity's manager holds under the tag "ADD_TIME_FRAGMENT",
     * not necessarily this instance. It is a no-op when there is no activity or no fragment with
     * that tag.
     */
    private fun dismissAddTimeFragment() {
        val host = activity
        val fm = host?.supportFragmentManager
        val frag = fm?.findFragmentByTag("ADD_TIME_FRAGMENT")
        fm?.let { manager ->
            frag?.let { f ->
                val tx = manager.beginTransaction()
                tx.remove(f)
                tx.commit()
            }
        }
    }

    private fun clearFrameClickListener() {
        frameMain.setOnClickListener(null)
    }

    /**
     * Order matters here. A closed rate ends the screen first, and the V3 flag then takes a
     * separate path, so the shortcut picker and RatePicker setup below only run for open rates in
     * legacy mode.
     */
    private fun bindRate(rate: Rate) {
        if (!rate.isOpen) {
            showMessageDialog()
            dismissAddTimeFragment()
            return
        }

        val args = arguments
        if (args != null && args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
            showRatePickerV3(rate)
            return
        }

        val picker = view?.findViewById<ShortcutPicker?>(R.id.sp_shortcut)
        picker?.let { shortcut ->
            val shortcuts = rate.shortcuts
            val session = viewModel.session.value
            // A session, zone or settings that is null counts as non-commercial.
            val commercial = session?.zone?.settings?.isCommercial ?: false
            shortcut.setItems(shortcuts, commercial)
        }

        // Each pill tap logs analytics and applies the shortcut to the view model. It then scrolls
        // the RatePicker to match unless the rate has shortcuts only, in which case there is no
        // picker to sync.
        picker?.setListener(object : ItemPicker.Listener<Rate.Shortcut> {
            override fun onDismissed() {
                // intentionally empty
            }

            override fun onItemSelected(item: Rate.Shortcut) {
                val analytics = analytics
                val params = bundleOf(
                    "shortcut_description" to item.description,
                    "shortcut_label" to item.label,
                    "shortcut_name" to item.name,
                    "shortcut_duration" to item.duration
                )
                analytics.logEvent("extend_session_shortcut_pill", params)

                viewModel.applyShortcut(item)

                if (!rate.isShortcutsOnly) {
                    val rateFrame = view?.findViewById<FrameLayout>(R.id.rate_frame)
                    val ratePicker = rateFrame?.children?.firstOrNull() as? RatePicker

                    ratePicker?.scrollToShortcut(toShortcutDto(item))
                }
            }
        })

        // In shortcuts-only mode the rate frame is hidden and the first shortcut is both selected
        // in the UI and applied to the view model. This needs a non-null, non-empty shortcut list,
        // or the `!!` and `[0]` throw.
        if (rate.isShortcutsOnly) {
            val rateFrame = rateFrame
            rateFrame?.visibility = View.GONE

            picker?.selectItem(0)

            val shortcuts = rate.shortcuts!!
            val first = shortcuts[0]
            viewModel.applyShortcut(first)

            updateViewVisibility(false, 0, View.GONE)
        } else {
            // Any exception while loading the rate into the picker or requesting a quote shows the
            // loading-rates error and removes the fragment.
            try {
                val rateFrame = rateFrame
                val ratePicker = rateFrame?.children?.firstOrNull() as? RatePicker

                ratePicker?.let { rp ->
                    val dto = toRateDto(rate)
                    // The RatePicker gets a fresh RateState built from the converted rate, with
                    // null as its second argument.
                    val state = RateState(dto, null)
                    rp.rateState = state
                }

                rateFrame?.visibility = View.VISIBLE
                rateFrame?.alpha = 1.0f

                updateViewVisibility(false, 0, View.GONE)

                // The quote is requested only after the picker holds the new rate.
                viewModel.setQuote()
            } catch (e: Exception) {
                showError(R.string.rate_frame_loadingRates)
                dismissAddTimeFragment()
            }
        }
    }

    /**
     * Builds the duration list from the increments' increment values; for example, rates with
     * increments 30 and 60 give [30, 60]. This needs rate.increments to be non-null. The `as?`
     * cast gives null shortcuts when the list is not a java.util.ArrayList.
     */
    private fun showRatePickerV3(rate: Rate) {
        val increments = rate.increments!!
        val rates = increments.rates
        val durations = rates.map { rateObj -> rateObj.increment }.toLongArray()
        val shortcuts = rate.shortcuts as? java.util.ArrayList<Rate.Shortcut>

        val session = viewModel.session.value
        val commercial = session?.zone?.settings?.isCommercial ?: false
        val fragment = DurationPickerFragment.Companion.newInstance(durations, shortcuts, commercial)

        val view = view
        // Without a fragment_container view it returns before any transaction, so no picker is
        // shown and the visibility update is skipped.
        val container = view?.findViewById<ViewGroup?>(R.id.fragment_container) ?: return

        val trans = childFragmentManager.beginTransaction()
        trans.replace(container.id, fragment, "RATE_PICKER_V3_FRAGMENT")
        trans.commit()
        updateViewVisibility(false, 0, View.GONE)

        // Observed with the fragment itself as owner. Each picked duration becomes the increment.
        // The fee comes from the increment whose value equals it, so a duration of 60 takes the
        // total of the 60 increment. If nothing matches, the fee keeps its previous value.
        fragment.durationLiveData.observe(this) { duration ->
            // the picked duration also determines the fee of the matching increment
            val selected = rate.increments?.rates?.firstOrNull { it.increment == duration }
            viewModel.setIncrement(duration)
            selected?.let { viewModel.setParkingFee(it.total) }
        }
    }

    /**
     * The first flag picks the app-bar alpha target, the second sets the title bar, the action
     * buttons and the footer, and the third sets only rate_info_ctr.
     */
    private fun updateViewVisibility(showDurationPicker: Boolean, visibility: Int, rateFrameVisibility: Int) {
        if (showDurationPicker) {
            animateTitleAlpha(100.0f)
        } else {
            animateTitleAlpha(0.0f)
        }

        titlebar.visibility = visibility
        buttonsContainer.visibility = visibility
        view?.findViewById<ConstraintLayout>(R.id.footer_ctr)?.visibility = visibility
        view?.findViewById<ConstraintLayout>(R.id.rate_info_ctr)?.visibility = rateFrameVisibility
    }

    /**
     * Fades the app bar layout to the given alpha over 250 ms with an accelerate-decelerate curve.
     */
    private fun animateTitleAlpha(alpha: Float) {
        val details = view?.findViewById<View>(R.id.details_app_bar_layout)
        details?.animate()?.alpha(alpha)?.setInterpolator(AccelerateDecelerateInterpolator())?.setDuration(250L)?.start()
    }

    private fun setupListeners() {
        val rateFrame = rateFrame
        val ratePicker = rateFrame?.children?.firstOrNull() as? RatePicker

        // Only the legacy layout gets a RatePicker added to rate_frame, so in V3 mode this block
        // is skipped.
        ratePicker?.let { rp ->
            val callbacks = object : RatePicker.RatePickerListener {
                override fun onMajorIncrement(increment: Increment) {
                    val message = resources.getString(R.string.issue_created)
                    val config = NotificationConfig.presets.info(message)
                    showNotification(config)
                }

                override fun onIncrementPassed(increment: Increment) {
                    val msg = "We hit our min: " + increment
                    println(msg)
                }

                // A picker selection drives both the duration and the fee in the view model, and
                // that in turn updates the time and price labels through their observers.
                override fun onIncrementSelected(increment: Increment) {
                    viewModel.setIncrement(increment.totalDuration)
                    viewModel.setParkingFee(increment.totalFee)
                    analytics.logEvent("extend_session_picker_change")
                }

                override fun onShortcutSelected(shortcut: Rate2.Shortcut) {
                    val msg = "We hit a shortcut: " + shortcut
                    println(msg)
                }

                override fun onIncrementsLoaded() {
                    // intentionally empty
                }
            }
            rp.setListener(callbacks)
        }

        // Both button streams are throttled and their subscriptions go into compositeDisposable,
        // so they are tied to that container's lifetime.
        val disposables = compositeDisposable
        val cancelProcessor = buttonCancel.throttleClicks()
        disposables.addIfNotNull(cancelProcessor.subscribe {
            dismissAddTimeFragment()
        })

        val disposables2 = compositeDisposable
        val confirmProcessor = buttonConfirm.throttleClicks()
        // Each confirm tap logs a pay event and observes the quote LiveData with the view
        // lifecycle. The spinner replaces the button while loading and the button comes back on
        // success or error.
        disposables2.addIfNotNull(confirmProcessor.subscribe {
            val analytics = analytics
            analytics.logEvent("extend_session_pay")

            val quoteLiveData = viewModel.observeQuote()
            quoteLiveData.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        progressBar.visibility = View.VISIBLE
                        buttonConfirm.visibility = View.INVISIBLE
                    }
                    Status.SUCCESS -> {
                        progressBar.visibility = View.GONE
                        buttonConfirm.visibility = View.VISIBLE
                        // Listening for the payment result only starts once a quote has loaded.
                        confirmPaymentSharedViewModel.paymentResult.reObserve(this, paymentStateObserver)
                    }
                    Status.ERROR -> {
                        progressBar.visibility = View.GONE
                        buttonConfirm.visibility = View.VISIBLE
                        // The error message itself is used as the quote error code for
                        // handleQuoteError.
                        resource.error?.message?.let { handleQuoteError(it) }
                    }
                    else -> { }
                }
            }
        })
    }

    /**
     * Results are handled only while the shared flow reports ADD_TIME_SCREEN. Success removes the
     * fragment. An expired quote reuses the shared quote and requests the rate again, V3 or legacy
     * to match the argument.
     */
    private fun onPaymentStateChanged(state: SessionFlowViewModel.SessionResult?) {
        state?.let { result ->
            val currentScreen = confirmPaymentSharedViewModel.screen
            if (currentScreen == SessionFlowViewModel.Screen.ADD_TIME_SCREEN) {
                when (result) {
                    SessionFlowViewModel.SessionResult.SUCCESS -> {
                        dismissAddTimeFragment()
                    }
                    SessionFlowViewModel.SessionResult.QUOTE_EXPIRED -> {
                        viewModel.setQuote(confirmPaymentSharedViewModel.quote)

                        // 4 is passed straight through as the visibility of the title bar, action
                        // buttons and footer.
                        updateViewVisibility(true, 4, View.GONE)

                        val args = arguments
                        args?.let { bundle ->
                            val sessionId = bundle.getLong("KEY_SESSION_ID")
                            val rateLiveData = if (bundle.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) viewModel.observeRate(sessionId) else viewModel.observeLegacyRate(sessionId)
                            rateLiveData.reObserve(this, rateObserver)
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
                // Reset runs after every result seen on this screen, including results with no
                // branch of their own.
                confirmPaymentSharedViewModel.reset()
            }
        }
    }

    /**
     * Labels the remaining time for the current increment. A value of at least 1440 minutes, one
     * day, shows the trimmed resource string with an empty argument, while for example 90 goes
     * through formatMinutes.
     */
    private fun updateTimeLabels(timeLeft: Long) {
        val tvTimeLeft = view?.findViewById<TextView>(R.id.tv_time_left)
        tvTimeLeft?.let { tv ->
            val text = if (timeLeft >= Duration.ofDays(1L).toMinutes()) {
                val fmt = activity?.getString(R.string.label_fetchingRates, "")
                fmt?.trim()
            } else {
                FormatUtils.formatMinutes(timeLeft, activity as Context, false)
            }
            tv.text = text
        }

        val tvTimeRemaining = view?.findViewById<TextView>(R.id.tv_time_remaining)
        tvTimeRemaining?.let { tv ->
            val format = viewModel.rateResource.value
            val rate = format?.data
            // The remaining-time text is cleared until a rate is loaded, because its creation time
            // and timezone are needed for formatting.
            val formatted = if (format != null && rate != null) {
                FormatUtils.formatBoldTime(activity as Context, timeLeft, rate.createdAt, rate.timezone)
            } else {
                null
            }
            tv.text = formatted
        }

        val args = arguments
        // In V3 mode there is no shortcut picker to sync, so the method stops after the labels.
        if (args != null && args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
            return
        }

        val picker = view?.findViewById<ShortcutPicker?>(R.id.sp_shortcut)
        picker?.setDuration(timeLeft)
    }

    companion object {
        /**
         * 8 is the value of View.GONE, so views set to it are hidden and take no layout space.
         */
        private const val GONE_VISIBILITY = 8

        /**
         * The session id and the V3 flag travel in the arguments under the same keys that
         * onCreate, onCreateView, onViewCreated and the rate reload read back.
         */
        fun newInstance(sessionId: Long, isAppUsingV3RatePicker: Boolean): ExtendSessionFragment2 {
            val frag = ExtendSessionFragment2()
            val args = Bundle()
            args.putLong("KEY_SESSION_ID", sessionId)
            args.putBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER", isAppUsingV3RatePicker)
            frag.arguments = args
            return frag
        }
    }

    override fun getScreenName(): String = screenName

    /**
     * Injection runs before super.onAttach, so the view models exist by the time onCreate passes
     * the session id to viewModel.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments no session id is set; with arguments but no id, getLong returns 0.
        val args = arguments
        args?.let { bundle ->
            val sessionId = bundle.getLong("KEY_SESSION_ID")
            viewModel.setSessionId(sessionId)
        }
    }

    /**
     * The layout follows the V3 flag, and a missing argument means the legacy layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        val showV3 = args?.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER") == true
        val layoutRes = if (showV3) R.layout.fragment_extend_session_v3 else R.layout.fragment_extend_session
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lateinit views must be bound here, before any observer below fires, since the
        // label, button and visibility updates read them.
        buttonConfirm = view.findViewById(R.id.confirm_btn)
        buttonCancel = view.findViewById(R.id.cancel_btn)
        progressBar = view.findViewById(R.id.pb_main)
        buttonsContainer = view.findViewById(R.id.fl_action_buttons)
        frameMain = view.findViewById(R.id.rate_picker_container)
        titlebar = view.findViewById(R.id.content_titlebar)
        rateFrame = view.findViewById(R.id.rate_frame)

        clearFrameClickListener()

        val tvNotice = view.findViewById<TextView?>(R.id.tv_add_time_notice)
        tvNotice?.visibility = GONE_VISIBILITY

        val payWithSt = view.findViewById<LoadingButton?>(R.id.pay_with_st_btn)
        payWithSt?.visibility = GONE_VISIBILITY

        val args = arguments
        // In legacy mode a RatePicker with verbose logging is created in code and becomes the
        // first child of rate_frame, which is where later lookups expect it.
        args?.let { bundle ->
            if (!bundle.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
                val picker = RatePicker(view.context)
                picker.setLogLevel(LogLevel.VERBOSE)
                rateFrame?.addView(picker)
            }
        }

        val sessionLiveData = viewModel.session
        // Acts on the first non-null session only. It removes the view-lifecycle session
        // observers, which include itself, and the observers registered below use the fragment as
        // owner, so that removal does not touch them.
        val observer = Observer<Session?> { session ->
            session?.let {
                viewModel.session.removeObservers(viewLifecycleOwner)
                // When the zone does not allow extensions, nothing is subscribed: the warning is
                // shown and the fragment is removed.
                if (!it.zone.settings.extensionsEnabled) {
                    showMessageDialog()
                    dismissAddTimeFragment()
                    return@Observer
                }

                val bundle = arguments
                bundle?.let { b ->
                    val sessionId = b.getLong("KEY_SESSION_ID")
                    val isV3 = requireArguments().getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")
                    if (isV3) {
                        viewModel.observeRate(sessionId).reObserve(this, rateObserver)
                    } else {
                        val legacyRateLiveData = viewModel.observeLegacyRate(sessionId)
                        legacyRateLiveData.reObserve(this, rateObserver)
                    }

                    // The increment stream feeds timeLeftObserver, so every picked duration
                    // refreshes the time labels and the shortcut picker.
                    val increment = viewModel.getIncrement()
                    increment.reObserve(this, timeLeftObserver)

                    val freeMinutes = viewModel.freeMinutes
                    freeMinutes.reObserve(this, extraTimeObserver)

                    val parkingFee = viewModel.parkingFee
                    parkingFee.reObserve(this, priceObserver)

                    // setupListeners is called from a session observer, so the button and picker
                    // listeners are wired when the session emits to it, not directly here.
                    val sessionObserver = Observer<Session?> {
                        setupListeners()
                    }
                    viewModel.session.reObserve(this, sessionObserver)
                }
            }
        }
        sessionLiveData.observe(viewLifecycleOwner, observer)
    }
}

/*
 * Runs the screen that adds time to an active parking session, using the session id and
 * picker-mode flag passed in its arguments. After injection it waits for the session and closes at
 * once if extensions are off. Otherwise it loads a rate (v3 or legacy source) and shows either a
 * child duration picker or an inline RatePicker with a shortcut picker. Picks feed duration and
 * fee into the view model, whose LiveData drive the duration, expiry, free-minute and price text.
 * Confirm requests a quote; results from the shared flow view model close the screen on success or
 * reload the rate when the quote expired.
 */
package app.extendsession

import app.base.BaseFragment
import app.base.R

import app.duration.DurationPickerFragment
import app.duration.toShortcutDto
import app.duration.toRateDto

import app.newsession.ActiveSessionViewModel

import app.rate.Increment
import app.rate.LogLevel
import app.rate.Rate as PickerItem
import app.rate.RatePicker
import app.rate.RateState

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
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
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.bluelinelabs.conductor.Controller

import app.payment.methods.SessionFlowViewModel

import io.parking.core.config.AppSettings as AppConfig
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.Rate
import io.parking.core.data.reObserve
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import io.parking.core.ui.widgets.picker.ItemPicker

import app.navigation.Navigator
import app.extensions.clicks
import app.injection.Injector
import app.messages.MessagePresets
import app.util.FormatUtils

import javax.inject.Inject

import org.threeten.bp.Duration

/**
 * Needs an injector call in onCreate before any view-model use, and arguments holding both keys
 * that newInstance writes.
 */
class ExtendSessionFragment : BaseFragment() {

    /**
     * requireArguments throws if no arguments were set, so the fragment must be built through
     * newInstance or given the same bundle.
     */
    val args: Bundle get() = requireArguments()

    /**
     * A target fragment implementing this is told when the screen closes because the rate is
     * closed, extensions are disabled or the rate load failed with a 4xx code; a target without it
     * is skipped by the as? cast.
     */
    interface ExtendSessionListener {
        fun onRateClosed()
    }

    override fun getScreenName(): String = "add_time"

    @Inject
    lateinit var mainNavigationEventHandler: Navigator

    companion object {

        /**
         * The keys "sessionId" and "BUNDLE_IS_APP_USING_V3_RATEPICKER" must match every read
         * below; the flag selects layout, rate source and picker kind.
         */
        fun newInstance(
            sessionId: Long,
            isAppUsingV3RatePicker: Boolean
        ): ExtendSessionFragment = ExtendSessionFragment().apply {
            arguments = Bundle().apply {
                putLong("sessionId", sessionId)
                putBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER", isAppUsingV3RatePicker)
            }
        }
    }

    @Inject
    lateinit var viewModel: AddTimeViewModel
    @Inject
    lateinit var router: ActiveSessionViewModel
    @Inject
    lateinit var confirmPaymentSharedViewModel: SessionFlowViewModel
    @Inject
    lateinit var preferences: SharedPreferences

    lateinit var addTimeProgressBar: ProgressBar
    lateinit var buttonConfirm: Button
    lateinit var buttonCancel: Button
    /**
     * In v3 mode no RatePicker is added here, so every lookup of its first child yields null and
     * the legacy picker calls do nothing.
     */
    private var rateContainer: FrameLayout? = null
    lateinit var titlebar: LinearLayout
    lateinit var buttonsContainer: LinearLayout

    /**
     * Passes each SessionResult, with the fragment's arguments, to onQuoteStatus.
     */
    internal val quoteStatusLiveData = Observer<SessionFlowViewModel.SessionResult?> { quoteStatus -> onQuoteStatus(args, quoteStatus) }

    private val durationLiveData = Observer<Long> { duration ->
        updateDurationText(args, duration)
    }

    private val remainingTimeLiveData = Observer<Long> { remainingMinutes ->
        updateRemainingText(remainingMinutes)
    }

    private val priceLiveData = Observer<Float> { price ->
        updatePriceText(price)
    }

    private val rateLiveData = Observer<Resource<Rate>> { resource ->
        onRateResource(resource)
    }

    private val configLiveData = Observer<Resource<AppConfig>> { resource ->
        onConfigResource(resource)
    }

    /**
     * Acts only on non-null results while the shared screen is ADD_TIME_SCREEN; every handled
     * result, including ones that fall to the else branch, is followed by reset() on the shared
     * view model.
     */
    private fun onQuoteStatus(args: Bundle, quoteStatus: SessionFlowViewModel.SessionResult?) {
        quoteStatus?.let {
            if (confirmPaymentSharedViewModel.screen == SessionFlowViewModel.Screen.ADD_TIME_SCREEN) {
                when (quoteStatus) {
                    SessionFlowViewModel.SessionResult.SUCCESS -> closeScreen()
                    SessionFlowViewModel.SessionResult.QUOTE_EXPIRED -> {
                        // On an expired quote the shared quote is handed back to this view model,
                        // and the rate is reloaded from the same source chosen at start.
                        viewModel.setQuote(confirmPaymentSharedViewModel.quote)
                        // Fades the overlay in, makes title bar, buttons and the expired layout
                        // invisible and removes the rate layout.
                        setViewsVisibility(true, View.INVISIBLE, View.GONE)
                        (if (args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) viewModel.observeRate(args.getLong("sessionId"))
                        else viewModel.observeLegacyRate(args.getLong("sessionId"))).reObserve(this, rateLiveData)
                    }
                    else -> {}
                }
                confirmPaymentSharedViewModel.reset()
            }
        }
    }

    private fun updateDurationText(args: Bundle, duration: Long) {
        // duration is in minutes; the threshold is 1440, so 1440 or more shows the label with an
        // empty value, trimmed, while 90 goes through formatMinutes.
        view?.findViewById<TextView>(R.id.add_time_duration)?.text =
            if (duration >= Duration.ofDays(1).toMinutes()) {
                // a day or more shows the text without a duration value
                activity?.getString(R.string.add_time_current_text, "")?.trim()
            } else {
                FormatUtils.formatMinutes(duration, activity as Context, false)
            }

        // Stays null until a rate has been stored by onRateResource, since createdAt and timezone
        // come from that rate.
        view?.findViewById<TextView>(R.id.add_time_expires_at)?.text = viewModel.rateResource.value?.data?.let {
            FormatUtils.formatBoldTime(
                activity as Context,
                duration,
                it.createdAt,
                it.timezone
            )
        }

        // Only the legacy layout has the shortcut picker; this keeps its highlight in step with
        // the chosen duration.
        if (!args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
            view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)?.setDuration(duration)
        }
    }

    private fun updatePriceText(price: Float) {
        // The label is null until the stored rate has a currency.
        buttonConfirm.text = viewModel.rateResource.value?.data?.currency?.let { currency ->
            resources?.getString(
                R.string.parking_add_time_price,
                FormatUtils.formatCurrencyFromContext(price, currency, activity as Context)
            )
        }
    }

    private fun updateRemainingText(remainingFreeMinutes: Long) {
        view?.findViewById<TextView>(R.id.add_time_remaining_free_duration)?.apply {
            // Zero or negative remaining free minutes hide the line.
            if (remainingFreeMinutes > 0) {
                visibility = View.VISIBLE
                text = activity?.getString(R.string.add_time_remaining, remainingFreeMinutes)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Scans the fixed list in order and shows the error string of the first type whose errorType
     * equals the code; a code not in the list shows nothing.
     */
    internal fun handleQuoteErrorCode(errorCode: String) {
        val errorCodes = listOf(
            QuoteService.QuoteErrorType.INVALID_SESSION,
            QuoteService.QuoteErrorType.INVALID_VEHICLE,
            QuoteService.QuoteErrorType.BAD_REQUEST,
            QuoteService.QuoteErrorType.ZONE_CLOSED,
            QuoteService.QuoteErrorType.SESSION_NOT_FOUND,
            QuoteService.QuoteErrorType.ZONE_NOT_VEHICLE_BASED,
            QuoteService.QuoteErrorType.VALIDATION_NOT_ENABLED,
            QuoteService.QuoteErrorType.VALIDATION_CODE_REUSE,
            QuoteService.QuoteErrorType.NOT_FOUND,
            QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE,
            QuoteService.QuoteErrorType.USER_VALIDATION_CODE_REUSE,
            QuoteService.QuoteErrorType.ARGUMENT_MISSING,
            QuoteService.QuoteErrorType.REQUEST_TIMED_OUT
        )

        for (it in errorCodes) {
            if (errorCode == it.errorType) {
                showError(it.errorString)
                break
            }
        }
    }

    /**
     * SUCCESS with null data and all other statuses do nothing; the resource is stored before
     * showRate so the text updaters can read the rate's time and currency.
     */
    private fun onRateResource(resource: Resource<Rate>) {
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.let { rate ->
                    viewModel.setRateResource(resource)
                    showRate(rate)
                }
            }

            Status.ERROR -> {
                // Example: 404 calls the listener and closes; 500 or a null code keeps the screen
                // and offers a retry.
                val code = resource.error?.code
                when (code) {
                    // a 4xx code closes the extend screen
                    in 400..499 -> {
                        (targetFragment as? ExtendSessionListener)?.onRateClosed()
                        this.closeScreen()
                    }
                    else -> {
                        // Fades the overlay out, hides title bar, buttons and expired layout, and
                        // shows the rate layout.
                        setViewsVisibility(false, View.INVISIBLE, View.VISIBLE)
                        setupCancelButton()
                    }
                }
            }

            else -> {}
        }
    }

    private fun onConfigResource(it: Resource<AppConfig>) {
        when (it.status) {
            Status.SUCCESS -> {
                // nameOverride may be null; it is passed through as is.
                viewModel.setNameOverride(it.data?.nameOverride)
            }
            else -> {}
        }
    }

    private fun closeScreen() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()  // also from onStop, after the state is saved
    }

    /**
     * Removes any click listener from the content wrapper.
     */
    private fun clearContainerClick(view: View) {
        view.findViewById<FrameLayout>(R.id.add_time_content_wrapper).setOnClickListener(null)
    }

    /**
     * A closed rate ends the screen and notifies the listener before any picker is built.
     */
    private fun showRate(rate: Rate) {
        if (!rate.isOpen) {
            (targetFragment as? ExtendSessionListener)?.onRateClosed()
            closeScreen()
            return
        }
        if (args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
            showRatePickerV3(rate)

        } else {
            val picker = view?.findViewById<ShortcutPicker>(R.id.shortcutPicker)
            // Commercial defaults to false when the session, zone or settings is missing.
            picker?.setItems(rate.shortcuts, viewModel.session.value?.zone?.settings?.isCommercial ?: false)
            picker?.setListener(object : ItemPicker.Listener<Rate.Shortcut> {
                override fun onSelectionCleared() {}

                // Logs the chosen shortcut, applies it, and when the rate also has increments
                // scrolls the inline RatePicker to the same shortcut.
                override fun onItemSelected(item: Rate.Shortcut) {
                    eventLogger.logEvent(
                        "extend_session_shortcut_pill",
                        bundleOf(
                            "shortcut_description" to item.description,
                            "shortcut_label" to item.label,
                            "shortcut_name" to item.name,
                            "shortcut_duration" to item.duration
                        )
                    )
                    viewModel.applyShortcut(item)
                    if (!rate.isShortcutsOnly()) {
                        (view?.findViewById<FrameLayout>(R.id.rate_picker_container)?.children?.firstOrNull() as? RatePicker)
                            ?.scrollToShortcut(item.toShortcutDto())
                    }
                }
            })
            // Shortcuts-only rates hide the inline picker, select and apply the first shortcut, so
            // shortcuts must hold at least one item here.
            if (rate.isShortcutsOnly()) {
                rateContainer?.visibility = View.GONE
                picker?.selection = 0 // selects first item
                viewModel.applyShortcut(rate.shortcuts!![0])
                setViewsVisibility(false, View.VISIBLE, View.GONE)
            } else {
                // Any exception while building the picker state, including from toRateDto, shows
                // an error and closes.
                try {
                    (rateContainer?.children?.firstOrNull() as? RatePicker)?.rateState = RateState(rate.toRateDto(), null)
                    rateContainer?.visibility = View.VISIBLE
                    rateContainer?.alpha = 1f
                    setViewsVisibility(false, View.VISIBLE, View.GONE)
                    // Only this branch asks for a quote straight away.
                    viewModel.requestQuote()
                } catch (e: Exception) {
                    showError(R.string.error_loading_v3_rates)
                    closeScreen()
                }
            }
        }
    }

    /**
     * Builds the child picker from each increment's value and the shortcuts; shortcuts that are
     * not an ArrayList reach it as null.
     */
    private fun showRatePickerV3(rate: Rate) {

        val durationPickerFragment = DurationPickerFragment.newInstance(
            rate.increments!!.rates.map{it.increment}.toLongArray(),
            rate.shortcuts as? ArrayList<Rate.Shortcut>,
            viewModel.session.value?.zone?.settings?.isCommercial ?: false
        )

        childFragmentManager.let { fragmentManager ->
            view?.findViewById<ViewGroup>(R.id.rate_picker_v3_container)?.let {
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                // Replace with a fixed tag, so a later rate swaps out the previous picker rather
                // than stacking another.
                fragmentTransaction.replace(it.id, durationPickerFragment, "RATE_PICKER_V3_FRAGMENT")
                fragmentTransaction.commit()
            }
        }
         setViewsVisibility(false, View.VISIBLE, View.GONE)

        // Null durations are skipped. Matching uses integer division: duration 30 matches an
        // increment of 1800 (and also 1830); with no match the first increment's fee is used.
        durationPickerFragment.durationLiveData.observe(this) { duration ->
            duration ?: return@observe
            val increment = rate.increments?.rates?.firstOrNull { it.increment.toInt() / 60 == duration.toInt() }
                ?: rate.increments!!.rates.first()

            // The raw picked duration is stored, while the fee comes from the matched increment.
            viewModel.setIncrement(duration)
            viewModel.setParkingFee(increment.fees.parkingFee)
        }

    }

    /**
     * Wired only after a non-4xx rate error, so tapping retries the load.
     */
    private fun setupCancelButton() {
        view?.findViewById<AlphaButton>(R.id.add_time_cancel_button)
            ?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Legacy mode pushes each picked increment's total duration and fee into the view model; v3
     * mode gets those values from showRatePickerV3.
     */
    private fun setupRatePicker() {

        if (!args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
            (rateContainer?.children?.firstOrNull() as? RatePicker)?.listener = object : RatePicker.RatePickerListener {
                override fun onIncrementSelected(increment: Increment) {
                    viewModel.setIncrement(increment.totalDuration)
                    viewModel.setParkingFee(increment.totalFee)
                    eventLogger.logEvent("extend_session_picker_change")
                }

                override fun onIncrementsLoaded() = Unit

                override fun onIncrementPassed(increment: Increment) {
                    println("We hit our min: $increment")
                }

                override fun onMajorIncrement(increment: Increment) {
                    // Falls back to an empty message when resources are unavailable.
                    showMessage(MessagePresets.info(resources?.getString(R.string.max_increment_detected) ?: ""))
                }

                override fun onShortcutSelected(shortcut: PickerItem.Shortcut) {
                    println("We hit a shortcut: $shortcut")
                }
            }
        }

        // Subscriptions are kept in compositeDisposable.
        compositeDisposable
            .add(
                buttonCancel.clicks()
                    .subscribe { this.closeScreen() }
            )

        compositeDisposable.add(
            buttonConfirm.clicks().subscribe {
                eventLogger.logEvent("extend_session_pay")
                // the quote opens the checkout for this session (ADD_TIME_CONTROLLER)
                viewModel.observeQuote().observe(this, ObserverAdapter(AddTimeQuoteObserver(this)))
            }
        )
    }

    /**
     * Shows the overlay state and reloads the rate through observeRate for the same session id.
     */
    private fun onCancelClick(view: View) {
        setViewsVisibility(true, View.INVISIBLE, View.GONE)
        viewModel.observeRate(args.getLong("sessionId")).reObserve(this, rateLiveData)
    }

    /**
     * visible applies to title bar, buttons and expired layout; gone applies to the rate layout;
     * the boolean picks overlay fade in or out.
     */
    private fun setViewsVisibility(isExpiredLayoutVisible: Boolean, visible: Int, gone: Int) {
        if (isExpiredLayoutVisible) {
            animateOverlayAlpha(100f)
        } else {
            animateOverlayAlpha(0f)
        }
        titlebar.visibility = visible
        buttonsContainer.visibility = visible
        view?.findViewById<ConstraintLayout>(R.id.add_time_expired)?.visibility = visible
        view?.findViewById<ConstraintLayout>(R.id.add_time_rate)?.visibility = gone
    }

    private fun animateOverlayAlpha(alpha: Float) {
       // 250 ms accelerate-decelerate fade of the whole fragment view.
       view?.findViewById<View>(R.id.add_time_fragment)?.animate()?.alpha(alpha)
           ?.setInterpolator(AccelerateDecelerateInterpolator())
           ?.setDuration(250)
           ?.start()
    }

    /**
     * Any stop, such as going to background, removes the fragment, so the screen never persists
     * across a return.
     */
    override fun onStop() {
        super.onStop()
        closeScreen()
    }

    /**
     * Views are bound before observers start, since the callbacks read these lateinit fields, and
     * the legacy RatePicker is added before showRate or setupRatePicker look for it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearContainerClick(view)
        view.findViewById<TextView>(R.id.add_time_expired_text)?.visibility = View.GONE
        view.findViewById<LoadingButton>(R.id.add_time_expired_button)?.visibility = View.GONE
        addTimeProgressBar = view.findViewById(R.id.parking_add_time_progress_bar)
        buttonConfirm = view.findViewById(R.id.parking_add_time_confirm_button)
        buttonCancel = view.findViewById(R.id.parking_add_time_cancel_button)

        buttonsContainer = view.findViewById(R.id.add_time_buttons_container)

        rateContainer = view.findViewById(R.id.rate_picker_container)

        titlebar = view.findViewById(R.id.add_time_rate_title_bar)

        if (!args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) {
            val ratePicker = RatePicker(view.context).apply {
                logLevel = LogLevel.VERBOSE
            }
            rateContainer?.addView(ratePicker)
        }

        // Settings are observed apart from the session, only to pass the name override along.
        viewModel.observeSettings().reObserve(this, configLiveData)

        // The first non-null session decides: extensions disabled closes the screen; enabled
        // removes this observer so setup runs once, then starts the rate and value observers.
        viewModel.session.observe(this) { session ->
            session?.let {
                if (!it.zone.settings.extensionsEnabled) {
                    (targetFragment as? ExtendSessionListener)?.onRateClosed()
                    this.closeScreen()
                } else {
                    viewModel.session.removeObservers(this)

                    if (args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER"))
                        viewModel.observeRate(args.getLong("sessionId")).reObserve(this, rateLiveData)
                    else
                        viewModel.observeLegacyRate(
                            args.getLong("sessionId")
                        ).reObserve(this, rateLiveData)

                    viewModel.increment.reObserve(this, durationLiveData)
                    viewModel.freeMinutes.reObserve(this, remainingTimeLiveData)
                    viewModel.parkingFee.reObserve(this, priceLiveData)
                    // Each later session emission runs setupRatePicker again.
                    viewModel.session.reObserve(this) { setupRatePicker() }
                }
            }
        }
    }

    /**
     * The flag picks the v3 or legacy layout, whose ids the rest of the code looks up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        if (args.getBoolean("BUNDLE_IS_APP_USING_V3_RATEPICKER")) R.layout.fragment_add_time_v3 else R.layout.fragment_add_time,
        container,
        false
    )

    /**
     * Injection must precede setSessionId because viewModel is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.inject(this)
        viewModel.setSessionId(args.getLong("sessionId"))
    }
}

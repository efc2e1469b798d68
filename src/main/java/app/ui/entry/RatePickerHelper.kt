/*
 * Builds and runs the rate-entry step of session creation inside the fragment's scene container.
 * showRatePicker is the entry point. Unless a quote was already shown, createRateScene picks a
 * layout from the V3-picker preference and from whether a space is selected. It then either
 * transitions at once (V3 or shortcuts-only rates) or first builds a RatePicker whose
 * onIncrementsLoaded callback starts the transition. The scene's enter action binds labels,
 * warnings, and either the legacy picker with its listeners or the V3 DurationPickerFragment.
 * Every path shows fees through updateFeeText and findFeeAmount, which read the rate from the view
 * model's current view state rather than the passed state.
 */
package app.ui.entry

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.duration.DurationPickerFragment
import app.duration.toRateDto
import app.duration.toShortcutDto
import app.notification.NotificationConfig
import app.payment.methods.SessionFlowViewModel
import app.rate.Increment
import app.rate.LogLevel
import app.rate.Rate as Rate2
import app.rate.RatePicker
import app.rate.RateState
import app.session.order.addIfNotNull
import app.session.order.navigateToDestination
import app.session.order.clicksThrottled
import app.ui.parkingsession.setupResetDialogs
import app.ui.parkingsession.setupZoneNumber
import app.ui.parkingsession.updateRateDisplay
import app.util.FormatUtils
import app.vehicles.VehicleFormatter
import io.parking.core.R
import io.parking.core.data.rate.Rate
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.ItemPicker
import io.parking.core.ui.widgets.picker.shortcut.ShortcutPicker
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel
import logging.Logger
import notices.showNotices

fun CreateSessionFragment.showRatePicker(state: CreateSessionViewModel.ViewState) {
    setProgressVisible(false)
    // Read before createRateScene runs, so the loading state is cleared and the button bound on
    // the scene that is current at this moment.
    val rateScene = Scene.getCurrentScene(createSessionBinding.sceneContainer)
    // When a quote was already shown, no scene is built; only progress, loading state and the
    // button binding are refreshed.
    if (!state.showedQuote) {
        createRateScene(this, state)
    }
    clearLoadingState(rateScene)
    // addIfNotNull keeps the subscription only when the scene, its button and the throttled stream
    // all exist; a missing button leaves nothing subscribed.
    disposables.addIfNotNull(
        rateScene?.sceneRoot?.findViewById<LoadingButton>(R.id.button)?.button?.clicksThrottled()?.subscribe {
            viewModel.requestEnterRate()
            dismissHint()
        }
    )
}

private fun showRatePickerHint(fragment: CreateSessionFragment) {
    // Only the layout depends on the picker version; both configs share one tag.
    val config =
        if (fragment.preferences.isAppUsingV3RatePicker) NotificationConfig(
            layoutRes = R.layout.new_notification_boost_padding,
            tag = "BUNDLE_RATE_PICKER_NOTIFICATION_TAG"
        ) else NotificationConfig(
            layoutRes = R.layout.new_notification_tutorial,
            tag = "BUNDLE_RATE_PICKER_NOTIFICATION_TAG"
        )

    fragment.showNotification(config)
}

private fun CreateSessionFragment.transitionIntoEnterRate(
    rateScene: Scene,
    state: CreateSessionViewModel.ViewState,
    rateView: RatePicker?,
    sceneRes: Int
) {
    // The enter action is registered before navigateToDestination starts the transition. rateView
    // is null for V3 and shortcuts-only rates, and then attachRatePicker adds no picker.
    rateScene.setEnterAction {
        // selectedZone (and, on the legacy path, rate) must be non-null here; a null throws inside
        // the enter action.
        val selectedZone = state.selectedZone!!
        setupZoneNumber(selectedZone, rateScene)
        rateScene.bindRateLabels(this, state)
        setupResetDialogs(rateScene)
        rateScene.updateSpaceWarning(this, state)
        bindSpaceInfo(state, rateScene)
        if (!preferences.isAppUsingV3RatePicker) {
            rateScene.bindPickerVisibility(this, state)
            rateScene.attachRatePicker(this, rateView)
            val rate = state.rate!!
            rateScene.bindShortcutListener(this, state, rate)
        } else {
            rateScene.showIncrementFragment(this, state)
        }
        // Runs on both picker paths and may skip straight to entering the rate when there is a
        // single shortcut.
        rateScene.navigateIfSingleShortcut(this, state)
    }
    rateScene.navigateToDestination(activity, sceneRes, object : TransitionListenerAdapter() {
        // After the transition finishes, the picker scrolls to its start, views still at alpha 0
        // fade in, and the zone number is bound again.
        override fun onTransitionEnd(transition: Transition) {
            super.onTransitionEnd(transition)
            rateView?.scrollToInitialPosition()
            rateScene.showViews(this@transitionIntoEnterRate)
            val selectedZone = state.selectedZone!!
            setupZoneNumber(selectedZone, rateScene)
        }
    })
}

private fun Scene.updateFeeText(fragment: CreateSessionFragment, duration: Long) {
    // Stores the duration as the fragment's preloadDuration, then formats it against the rate's
    // createdAt and timezone. The first part of the result goes to rateDollars and the second to
    // cents. A null view state or rate throws.
    fragment.preloadDuration = duration
    val rate = fragment.viewModel.viewStateLiveData.value!!.rate!!
    val result = FormatUtils.formatLabelWithTime(
        fragment.activity as Context, duration, rate.createdAt, rate.timezone
    )
    sceneRoot.findViewById<TextView>(R.id.rateDollars)?.let { it.text = result.first }
    sceneRoot.findViewById<TextView>(R.id.cents)?.let { it.text = result.second }
}

private fun Scene.bindIncrementListener(fragment: CreateSessionFragment, view: RatePicker) {
    val rateScene = this
    val shortcutPicker = sceneRoot.findViewById<ShortcutPicker>(R.id.shortcut_picker)
    // The listener is assigned only while the activity's resources are reachable; otherwise the
    // picker keeps the null listener set in attachRatePicker.
    fragment.activity?.resources?.let {
        view.listener = object : RatePicker.RatePickerListener {
            override fun onIncrementSelected(increment: Increment) {
                // Zero-duration increments and a detached fragment are ignored. The fee lookup
                // needs an exact duration match. Without one, the increment's own totalFee is
                // shown, and fee != null lets updateRateDisplay tell a looked-up fee from this
                // fallback.
                if (fragment.activity != null && increment.duration != 0L) {
                    val fee = fragment.findFeeAmount(increment.totalDuration)
                    rateScene.updateFeeText(fragment, increment.totalDuration)
                    fragment.updateRateDisplay(fee ?: increment.totalFee, rateScene, fee != null)
                    shortcutPicker?.clearAdapter()
                    // An increment without shortcuts resets the pill row to duration 0 after its
                    // adapter is cleared.
                    if (increment.shortcuts.isEmpty()) {
                        shortcutPicker?.setDuration(0)
                    }
                    fragment.eventLogger.logEvent("create_session_picker_change")
                }

            }

            // Shows the minimum-increment notice, then snaps back to the last billable increment.
            // That increment is selected through onIncrementSelected so the fee text follows, and
            // the picker scrolls to its index when found. Nothing moves when the reported
            // increment is already that billable one.
            override fun onMajorIncrement(increment: Increment) {
                fragment.activity?.let { activity ->
                    fragment.showNotification(
                        NotificationConfig.info(
                            activity.getString(R.string.create_session_rate_increment_min)
                        )
                    )
                    // Snap back to the last billable increment
                    val billableIncrement = view.increments.last { it.isBillable() }
                    if (billableIncrement != increment) {
                        onIncrementSelected(billableIncrement)
                        val index = view.increments.indexOf(billableIncrement)
                        if (index >= 0) {
                            view.scrollToIndex(index)
                        }
                    }
                }
            }

            override fun onIncrementPassed(increment: Increment) {
                println("We hit our min: $increment")
            }

            override fun onTouchIntercepted() {
                fragment.dismissHint()
            }

            // Mirrors a shortcut reached in the picker onto the pill row by its duration.
            override fun onShortcutSelected(shortcut: Rate2.Shortcut) {
                shortcutPicker?.setDuration(shortcut.duration.toLong())
            }

            override fun onIncrementsLoaded() {
                // no-op
            }
        }
    }
}

private fun Scene.bindShortcutListener(
    fragment: CreateSessionFragment,
    state: CreateSessionViewModel.ViewState,
    rate: Rate
) {
    val rateScene = this
    // Without a shortcut picker in this scene, no pill listener is installed.
    val shortcutPicker = sceneRoot.findViewById<ShortcutPicker>(R.id.shortcut_picker) ?: return

    shortcutPicker.setListener(object : ItemPicker.Listener<Rate.Shortcut> {
        override fun onSelectionCleared() {}

        override fun onItemSelected(it: Rate.Shortcut) {
            fragment.dismissHint()
            val selectedZone = state.selectedZone
            // Each tap is logged with the zone number and the shortcut's fields, even when the
            // shortcut has no duration.
            fragment.eventLogger.logEvent(
                "create_session_shortcut_pill",
                bundleOf(
                    "zone_number" to selectedZone?.number,
                    "shortcut_description" to it.description,
                    "shortcut_label" to it.label,
                    "shortcut_name" to it.name,
                    "shortcut_duration" to it.duration
                )
            )
            // A duration drives the pill, the fee text and the display; with no matching
            // increment, the shortcut's parkingFee is shown. A shortcut without a duration leaves
            // the fee text unchanged.
            it.duration?.let { duration ->
                shortcutPicker.setDuration(duration.toLong())
                val fee = fragment.findFeeAmount(duration.toLong())
                rateScene.updateFeeText(fragment, duration.toLong())
                fragment.updateRateDisplay(
                    fee ?: it.parkingFee, rateScene, fee != null
                )
            }
            // For rates that also have increments, the scroll picker follows the tapped pill.
            if (!rate.isShortcutsOnly()) {
                // The RatePicker is the first child of the rate_picker frame, as added by
                // attachRatePicker; any other child type yields null and the scroll is skipped.
                val rateView =
                    rateScene.sceneRoot.findViewById<FrameLayout>(R.id.rate_picker)?.children?.firstOrNull() as? RatePicker

                rateView?.scrollToShortcut(it.toShortcutDto())
            }
        }
    })
}

private fun CreateSessionFragment.dismissHint() {
    // BaseController has no hideNotification(tag) yet: its showNotification shows only a config's message
    // as a toast, so the hint (a layout, no message) is never on screen and there is nothing to take back.
}

/**
 * If the views aren't visible, animate them into view.
 */
private fun Scene.showViews(fragment: CreateSessionFragment) {
    // Each view is faded only while its alpha is exactly 0, so visible or partly faded views are
    // left as they are. alphaBy(1.0f) from 0 ends at full opacity.
    val rateScene = this.sceneRoot
    rateScene.findViewById<TextView>(R.id.rateDollars)?.let {
        if (it.alpha == 0.0f) {
            it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
        }
    }
    rateScene.findViewById<TextView>(R.id.cents)?.let {
        if (it.alpha == 0.0f) {
            it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
        }
    }
    rateScene.findViewById<LoadingButton>(R.id.button)?.let {
        if (it.alpha == 0.0f) {
            it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
        }
    }
    rateScene.findViewById<FrameLayout>(R.id.rate_picker)?.let {
        if (it.alpha == 0.0f) {
            it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
        }
    }
    // The legacy layout stops here. V3 layouts have two more cards, faded in on the next global
    // layout pass once they exist in the hierarchy.
    if (!fragment.preferences.isAppUsingV3RatePicker) {
        return
    }
    rateScene.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            rateScene.findViewById<CardView>(R.id.steady_text)?.let {
                if (it.alpha == 0.0f) {
                    it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
                }
            }
            rateScene.findViewById<CardView>(R.id.duration_title)?.let {
                if (it.alpha == 0.0f) {
                    it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
                }
            }
            // Only needed for the first layout pass
            rateScene.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

private fun createRateScene(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState) {
    // Example: V3 off with a selected space gives fragment_session_rate_v2 as the scene layout and
    // rate_views_with_space as the destination.
    val isRatePickerV3 = fragment.preferences.isAppUsingV3RatePicker
    val sceneRes = if (isRatePickerV3) {
        if (state.selectedSpace == null) {
            R.layout.fragment_session_rate_v3_no_space
        } else {
            R.layout.fragment_session_rate_v3
        }
    } else {
        if (state.selectedSpace == null) {
            R.layout.fragment_session_rate_v2_no_space
        } else {
            R.layout.fragment_session_rate_v2
        }
    }
    // This layout depends only on the space, not the picker version, and is passed on as the
    // navigation destination.
    val sceneContainerRes = if (state.selectedSpace == null) {
        R.layout.rate_views
    } else {
        R.layout.rate_views_with_space
    }
    // activity must be non-null here.
    val rateScene = Scene.getSceneForLayout(fragment.createSessionBinding.sceneContainer, sceneRes, fragment.activity!!)
    // V3 and shortcuts-only rates need no RatePicker and transition immediately. Otherwise
    // createRateView defers the transition until the picker reports its increments. On the V3 path
    // state.rate is not dereferenced here.
    if (isRatePickerV3 || state.rate!!.isShortcutsOnly()) {
        fragment.transitionIntoEnterRate(rateScene, state, null, sceneContainerRes)
    } else {
        createRateView(fragment, rateScene, state, sceneContainerRes)
    }
}

private fun Scene.configureRateView(fragment: CreateSessionFragment) {
    // Uses the live view state rather than a passed state, and does nothing when it holds no rate.
    val rate = fragment.viewModel.viewStateLiveData.value?.rate ?: return
    // Shortcuts-only rates preset the first shortcut's duration and fee text, then fade in the
    // button.
    if (rate.isShortcutsOnly()) {
        rate.shortcuts?.getOrNull(0)?.duration?.let {
            val duration = it.toLong()
            sceneRoot.findViewById<ShortcutPicker>(R.id.shortcut_picker)?.setDuration(duration)
            updateFeeText(fragment, duration)
        }
        sceneRoot.findViewById<LoadingButton>(R.id.button)?.let {
            if (it.alpha == 0.0f) {
                it.animate().setDuration(1000).alphaBy(1.0f).setInterpolator(FastOutSlowInInterpolator()).start()
            }
        }
    } else {
        // This runs before attachRatePicker adds rateView to the frame, so it only finds a picker
        // already present there.
        val rateView =
            sceneRoot.findViewById<FrameLayout>(R.id.rate_picker)?.children?.firstOrNull() as? RatePicker
        val quote = fragment.viewModel.viewStateLiveData.value?.quote

        // A quote scrolls the picker to its length; without one, it smoothly returns to its
        // initial position.
        quote?.let {
            // Example: a quote from 10:00:00 to 11:30:00 gives 5400 / 60 = 90 minutes; integer
            // division drops leftover seconds.
            val mins =
                (it.endTime.toEpochSecond() - it.startTime.toEpochSecond()) / 60
            rateView?.scrollToRate(mins)
        } ?: rateView?.scrollToInitialPosition(smooth = true)
    }
}

private fun Scene.navigateIfSingleShortcut(
    fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState
) {
    // A null rate does neither branch, so no hint or button binding is set up.
    val rate = state.rate ?: return
    val shortcuts = rate.shortcuts
    // A shortcuts-only rate with exactly one shortcut skips the choice: the rate is entered at
    // once and the shared payment view model is set to the create-session screen.
    if (rate.isShortcutsOnly() && shortcuts?.size == 1) {
        fragment.viewModel.requestEnterRate()
        fragment.confirmPaymentSharedViewModel.setScreen(
            SessionFlowViewModel.Screen.CREATE_SESSION_SCREEN
        )
    } else {
        fragment.setupRatePickerHint(this)
    }
}

private fun Scene.bindRateLabels(
    fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState
) {
    val zoneNumber = sceneRoot.findViewById<TextView>(R.id.zoneNumber)
    val zoneName = sceneRoot.findViewById<TextView>(R.id.zone_name)

    // With a saved zone id, the zone number, name, label and info button are hidden, though their
    // texts are still set below.
    if (fragment.viewModel.hasSavedZoneId()) {
        zoneNumber?.visibility = View.GONE
        zoneName?.visibility = View.GONE
        sceneRoot.findViewById<View>(R.id.zone_label)?.visibility = View.GONE
        sceneRoot.findViewById<ImageButton>(R.id.zone_info)?.visibility = View.GONE
    }
    sceneRoot.findViewById<TextView>(R.id.vehicle)?.text =
        fragment.activity?.getString(R.string.create_session_rate_vehicle_number)
    sceneRoot.findViewById<TextView>(R.id.space_number)?.text =
        fragment.activity?.getString(R.string.create_session_rate_space_label)
    zoneNumber?.text = state.selectedZone?.number
    sceneRoot.findViewById<TextView>(R.id.space_number_value)?.text = state.selectedSpace?.number
    sceneRoot.findViewById<TextView>(R.id.numberPlate)?.text =
        state.selectedVehicle?.let { VehicleFormatter.format(it) }
    zoneName?.text = fragment.getScreenTitle(state)
}

private fun Scene.updateSpaceWarning(
    fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState
) {
    // Also true when no space is selected.
    val empty = state.selectedSpace?.spacePolicy.isNullOrEmpty()
    val notices = state.selectedSpace?.notifications
    val spaceInfo = sceneRoot.findViewById<ImageButton>(R.id.spaceNumberInfo)

    // Notices are shown only when the space has some and a zone is selected; the info icon then
    // becomes a tinted warning icon.
    if (!notices.isNullOrEmpty()) {
        state.selectedZone?.let { zone ->
            fragment.showNotices(
                zone = zone,
                prefix = fragment.viewModel.getVehicleName(fragment.activity as Context),
                notices = notices,
                noticeLevel = CreateSessionFragment.NoticeLevel.WARNING
            )
        }
        spaceInfo?.setImageResource(R.drawable.ic_warning_red_12dp)
        spaceInfo?.setColorFilter(ContextCompat.getColor(fragment.activity as Context, R.color.rate_picker_tick))
    }
    // Visibility depends on the space policy alone, and INVISIBLE keeps the icon's layout space.
    spaceInfo?.visibility = if (empty) View.INVISIBLE else View.VISIBLE
}

private fun createRateView(
    fragment: CreateSessionFragment,
    rateScene: Scene,
    state: CreateSessionViewModel.ViewState,
    sceneRes: Int
) {
    // A detached fragment builds nothing and never transitions.
    fragment.activity?.let {
        RatePicker(it).apply {
            logLevel = LogLevel.VERBOSE
            // Only onIncrementsLoaded acts: it starts the transition with this picker.
            // attachRatePicker later clears this listener and bindIncrementListener installs the
            // working one.
            listener = object : RatePicker.RatePickerListener {
                override fun onIncrementSelected(increment: Increment) {
                }

                override fun onMajorIncrement(increment: Increment) {
                }

                override fun onIncrementPassed(increment: Increment) {
                }

                override fun onShortcutSelected(shortcut: Rate2.Shortcut) {
                }

                override fun onIncrementsLoaded() {
                    fragment.transitionIntoEnterRate(rateScene, state, this@apply, sceneRes)
                }
            }
            // The listener is already set when rateState is assigned.
            try {
                val rate = state.rate!!
                val rateDto = rate.toRateDto()
                this@apply.rateState = (RateState(rate = rateDto, plan = null))
            } catch (exception: Exception) {
                Logger.error(
                    exception,
                    RatePicker::class.java.simpleName,
                    "Unable to parse rate for zone %s".format(
                        fragment.viewModel.viewStateLiveData.value!!.selectedZone?.number
                    )
                )
                fragment.showErrorMessage(R.string.rate_unavailable)
            }
        }
    }
}

/**
 * Looks up the total fee for an exact duration. V3 searches rate.increments.rates, and the legacy
 * picker searches feeIncrements. Null when the state, rate, list or a match is missing, which
 * callers treat as the cue to use the increment's or shortcut's own fee. Example: duration 60
 * matches only an entry whose increment is 60.
 */
private fun CreateSessionFragment.findFeeAmount(duration: Long): Float? = if (preferences.isAppUsingV3RatePicker) {
    viewModel.viewStateLiveData.value?.rate?.increments?.rates?.find { it.increment == duration }?.totalFees?.amount
} else {
    viewModel.viewStateLiveData.value?.rate?.feeIncrements?.find { it.increment == duration }?.totalFees?.amount
}

private fun Scene.bindPickerVisibility(
    fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState
) {
    val rate = state.rate
    // An absent or invalid rate shows the rate-unavailable error and binds nothing else.
    if (rate == null || !rate.hasValidRates) {
        Logger.log(
            "Rate for zone: ${fragment.viewModel.viewStateLiveData.value!!.selectedZone?.number} is not valid"
        )
        fragment.showErrorMessage(R.string.rate_unavailable)
        return
    }
    val shortcutPicker = sceneRoot.findViewById<ShortcutPicker>(R.id.shortcut_picker)
    // Pills are shown, minus those whose source is in the app settings' hidden-source list, and
    // the picker frame is hidden. The frame is shown again below unless the rate is
    // shortcuts-only.
    if (rate.isShortcutsOnly() || rate.hasShortcuts) {
        val shortcuts = rate.shortcuts ?: emptyList()
        val removingShortcuts = state.appSettings?.hide_shortcut_source_list() ?: emptyList()
        shortcutPicker?.setItems(
            shortcuts.filter { !removingShortcuts.contains(it.source) },
            state.selectedZone!!.settings.isCommercial
        )
        shortcutPicker?.visibility = View.VISIBLE
        sceneRoot.findViewById<FrameLayout>(R.id.rate_picker)?.visibility = View.GONE
    } else {
        shortcutPicker?.visibility = View.GONE
    }

    // Shortcuts-only rates preselect the first shortcut. Its duration drives the pill and fee
    // text, and its parkingFee is displayed even without a duration.
    if (rate.isShortcutsOnly()) {
        rate.shortcuts?.firstOrNull()?.let { shortcut ->
            shortcut.duration?.let {
                val duration = it.toLong()
                shortcutPicker?.setDuration(duration)
                updateFeeText(fragment, duration)
            }
            fragment.updateRateDisplay(shortcut.parkingFee, this)
        }
    } else {
        sceneRoot.findViewById<FrameLayout>(R.id.rate_picker)?.visibility = View.VISIBLE
    }
}

private fun Scene.attachRatePicker(
    fragment: CreateSessionFragment, rateView: RatePicker?
) {
    // Runs before the picker is added, so it sees only what the layout already holds.
    configureRateView(fragment)
    rateView?.let {
        sceneRoot.findViewById<FrameLayout>(R.id.rate_picker)?.addView(it)
        // Clearing drops the loading-only listener from createRateView before the working one is
        // bound.
        it.listener = null
        bindIncrementListener(fragment, it)
    }
}

private fun Scene.showIncrementFragment(fragment: CreateSessionFragment, state: CreateSessionViewModel.ViewState) {
    val rateScene = this
    // V3 path. It returns without a picker when the rate has no increments.
    val rate = state.rate!!
    val increments = rate.increments ?: return
    // The increment durations become the picker's choices, and shortcuts are filtered by hidden
    // source as in bindPickerVisibility.
    val rates = increments.rates.map { it.increment }.toLongArray()
    val removingShortcuts = state.appSettings?.hide_shortcut_source_list() ?: emptyList()
    val shortcuts = rate.shortcuts?.filter { !removingShortcuts.contains(it.source) }

    val durationPicker = DurationPickerFragment.newInstance(
        rates,
        shortcuts?.let { ArrayList(it) },
        state.selectedZone!!.settings.isCommercial,
        true
    )
    (fragment.activity as? AppCompatActivity)?.let {
        it.supportFragmentManager?.let { fm ->
            val container = sceneRoot.findViewById<ViewGroup>(R.id.rate_container)
            container?.let {
                val transaction = fm.beginTransaction()
                // Replaces whatever fragment the container held, under a fixed tag.
                transaction.replace(it.id, durationPicker, "RATE_PICKER_V3_FRAGMENT")
                transaction.commit()
            }
        }
    }
    // Each picked duration is matched exactly against the increments; an unmatched duration
    // changes nothing.
    durationPicker.durationLiveData.observe(fragment) { duration ->
        duration?.let { duration ->
            fragment.dismissHint()
            val rate = increments.rates.find { it.increment == duration }
            rate?.let {
                val fee = fragment.findFeeAmount(rate.increment)
                val freeDiv = rateScene.sceneRoot.findViewById<TextView>(R.id.freeMinutesDiv)
                if (freeDiv != null) {
                    // Example: freeMinutes 15 shows the line formatted with 15; 0 hides it.
                    // Nothing happens when the layout lacks the view.
                    if (rate.freeMinutes > 0) {
                        freeDiv.visibility = View.VISIBLE
                        freeDiv.text =
                            fragment.activity?.getString(R.string.create_session_free_minutes_div, rate.freeMinutes)
                    } else {
                        freeDiv.visibility = View.GONE
                    }
                }
                rateScene.updateFeeText(fragment, rate.increment)
                // Falls back to the entry's parkingFee when findFeeAmount finds no match.
                fragment.updateRateDisplay(fee ?: it.fees.parkingFee, rateScene, fee != null)
            }
        }
    }
}

private fun CreateSessionFragment.setupRatePickerHint(rateScene: Scene) {
    // The hint is considered for each non-null user id emitted while the fragment is active, and
    // is shown when the view model allows it for the current picker version.
    viewModel.userIdLiveData.observe(this) {
        if (it != null && viewModel.shouldShowRatePickerHint(it, preferences.isAppUsingV3RatePicker)) {
            showRatePickerHint(this)
        }
    }
    // Binds this scene's button the same way showRatePicker binds the current one.
    disposables.addIfNotNull(
        rateScene.sceneRoot.findViewById<LoadingButton>(R.id.button)?.button?.clicksThrottled()?.subscribe {
            viewModel.requestEnterRate()
            dismissHint()
        }
    )
}

/*
 * Lets the user pick a parking duration in minutes, either with hour and minute plus/minus
 * counters or with shortcut chips. Both controls call setDuration, which clamps the value to the
 * range of the increments array when that array is non-empty and posts it to durationLiveData. The
 * fragment observes that LiveData, and onDurationChanged redraws both counters, syncs the shortcut
 * picker, enables or disables the buttons and may show a hint card. onViewCreated must read the
 * increments before setupViews and setupShortcuts run, because both depend on them.
 */
package app.duration

import app.base.BaseFragment
import io.parking.core.R
import logging.Logger
import app.notification.NotificationConfig
import app.ui.binding.DurationPickerBinding
import app.util.FormatUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.parking.core.data.rate.Rate.Shortcut
import io.parking.core.ui.widgets.picker.shortcut.V3ShortcutPicker
import java.util.concurrent.TimeUnit
import io.parking.core.ui.widgets.picker.ItemPicker
import reporting.ErrorReporting
import androidx.core.content.res.ResourcesCompat as DrawableLoader

/**
 * A fragment that provides a user interface for selecting durations.
 *
 * This fragment allows users to pick a duration by using increment and decrement buttons for hours and minutes.
 * It also supports custom shortcuts for quick duration selection.
 */
class DurationPickerFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Outside that window, the binding
     * getter's checkNotNull throws.
     */
    private var bindingOrNull: DurationPickerBinding? = null
    private val binding get() = checkNotNull(bindingOrNull)
    /**
     * Assigned only when shortcuts exist. While it is null, onDurationChanged skips syncing the
     * picker.
     */
    private var shortcutPicker: V3ShortcutPicker? = null
    /**
     * setupViews takes the first entry as the minimum and the last as the maximum, so the array is
     * treated as ascending. Stepping moves by index through this array.
     */
    private lateinit var increments: LongArray
    private var minDuration = 0L
    private var maxDuration = 0L
    /**
     * Holds the selected duration in minutes. It starts at null, and onDurationChanged ignores
     * null.
     */
    val durationLiveData = MutableLiveData<Long?>(null)

    override fun getScreenName(): String = "duration_picker"

    private enum class Step {
        HOURS,
        MINUTES
    }

    companion object {
        /**
         * Creates a new instance of [DurationPickerFragment] with the given configuration.
         *
         * @param increments Array of selectable durations, in minutes
         * @param list Optional list of quick select duration options
         * @param isCommercialZoneSelected Whether commercial zone is selected
         * @param hideCounters Whether to hide the duration counters
         * @return A configured [DurationPickerFragment] instance
         */
        fun newInstance(
            increments: LongArray = LongArray(0),
            list: ArrayList<Shortcut>? = ArrayList(0),
            isCommercialZoneSelected: Boolean = false,
            hideCounters: Boolean = false
        ) =
            DurationPickerFragment().apply {
                // The settings travel in the arguments bundle rather than fields, so they are read
                // again in onViewCreated.
                arguments = Bundle().apply {
                    putLongArray(KEY_INCREMENTS, increments)
                    putParcelableArrayList(KEY_SHORTCUTS, list)
                    putBoolean(KEY_ISCOMMERCIALZONESELECTED, isCommercialZoneSelected)
                    putBoolean(KEY_HIDE_COUNTERS, hideCounters)
                }
            }

        private const val KEY_INCREMENTS = "INCREMENTS"
        private const val KEY_SHORTCUTS = "SHORTCUTS"
        private const val KEY_ISCOMMERCIALZONESELECTED = "isCommercialZoneSelected"
        private const val KEY_HIDE_COUNTERS = "HIDE_COUNTERS"
    }

    /**
     * Splits minutes into the two counters. For example, d=135 shows 2 hours and 15 minutes. The
     * hour buttons compare whole-hour parts: with min 30 and max 240, the hour bounds are 0 and 4.
     */
    private fun onDurationChanged(d: Long?) {
        d ?: return

        shortcutPicker?.setDuration(d)

        val hours = TimeUnit.MINUTES.toHours(d)
        binding.hoursCounter.value.text = hours.toString()
        val minutes = d % 60
        binding.minutesCounter.value.text = minutes.toString()

        updateHoursButtons(hours > TimeUnit.MINUTES.toHours(minDuration),
            hours < TimeUnit.MINUTES.toHours(maxDuration)
        )
        updateMinutesButtons(d > minDuration, d < maxDuration)

        // The hint appears only on an exact match with the maximum. Clamping in setDuration makes
        // this happen whenever a request reaches or exceeds the maximum.
        if (d == maxDuration) {
            showHintCard()
        }
    }

    /**
     * Looks the card up on the current view and does nothing if the view is gone. postDelayed
     * hides it after NotificationConfig().duration milliseconds.
     */
    private fun showHintCard() {
        val hintCard = view?.findViewById<CardView>(R.id.cvHint)
        if (hintCard != null) {
            hintCard.visibility = View.VISIBLE
            hintCard.postDelayed({
                hideHintCard(hintCard)
            }, NotificationConfig().duration)
        }
    }

    private fun hideHintCard(hintCard: CardView) {
        hintCard.visibility = View.INVISIBLE
    }

    /**
     * Clamping applies only when increments is set and non-empty. For example, with min 30 and max
     * 240, a request of 300 becomes 240. postValue delivers later on the main thread, so
     * durationLiveData.value is not updated right after this call.
     */
    fun setDuration(duration: Long?) {
        val bounded = ::increments.isInitialized && increments.isNotEmpty()
        durationLiveData.postValue(if (bounded) duration?.coerceIn(minDuration, maxDuration) else duration)
    }

    private val durationObserver = Observer<Long?> { onDurationChanged(it) }

    /**
     * Runs after increments is assigned. When there are no counters, the first shortcut's duration
     * becomes the initial value, unclamped.
     */
    private fun setupShortcuts() {
        val shortcuts: ArrayList<Shortcut> =
            arguments?.getParcelableArrayList(KEY_SHORTCUTS) ?: ArrayList(0)
        if (shortcuts.isNotEmpty()) {
            shortcutPicker = binding.shortcutPicker
            binding.shortcutPicker.setItems(shortcuts, arguments?.getBoolean(KEY_ISCOMMERCIALZONESELECTED) == true)
            if (increments.isEmpty()) {
                setDuration(shortcuts.first().duration)
            }
        } else {
            binding.shortcutPicker.visibility = View.GONE
        }
    }

    /**
     * Called only with non-empty increments, because first() and last() throw on an empty array.
     * Setting the minimum here gives the counters a starting value.
     */
    private fun setupViews() {
        binding.hoursCounter.label.text =
            FormatUtils.formatQuantity(
                resources.getQuantityString(R.plurals.duration_hours, 23)
            )

        binding.minutesCounter.label.text =
            FormatUtils.formatQuantity(
                resources.getQuantityString(R.plurals.duration_minutes, 59)
            )
        binding.hoursCounter.decreaseButton.setOnClickListener(hoursClickListener)
        binding.hoursCounter.increaseButton.setOnClickListener(hoursClickListener)

        binding.minutesCounter.decreaseButton.setOnClickListener(minutesClickListener)
        binding.minutesCounter.increaseButton.setOnClickListener(minutesClickListener)

        minDuration = increments.first()
        maxDuration = increments.last()
        setDuration(minDuration)

        // The commercial zone flag swaps the counter icons and frame background. Both counters
        // share the same drawable instances.
        if (arguments?.getBoolean(KEY_ISCOMMERCIALZONESELECTED) == true) {
            val increaseIcon = DrawableLoader.getDrawable(resources, R.drawable.ic_plus, null)
            val decreaseIcon = DrawableLoader.getDrawable(resources, R.drawable.ic_minus, null)
            val counterDrawable = DrawableLoader.getDrawable(resources, R.drawable.counter_background, null)

            binding.hoursCounter.increaseImage.setImageDrawable(increaseIcon)
            binding.hoursCounter.decreaseImage.setImageDrawable(decreaseIcon)
            binding.hoursCounter.counterFrame.background = counterDrawable
            binding.minutesCounter.increaseImage.setImageDrawable(increaseIcon)
            binding.minutesCounter.decreaseImage.setImageDrawable(decreaseIcon)
            binding.minutesCounter.counterFrame.background = counterDrawable
        }
        // Alpha 0 hides the counters visually, but they keep their layout space and click
        // listeners.
        arguments?.getBoolean(KEY_HIDE_COUNTERS)?.let { hide ->
            if (hide) {
                binding.hoursCounter.root.alpha = 0f
                binding.minutesCounter.root.alpha = 0f
            }
        }
    }

    // Both counters share the same button ids, so each listener knows its own step.
    private val hoursClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.decreaseButton -> stepDown(Step.HOURS)
            R.id.increaseButton -> stepUp(Step.HOURS)
        }
    }

    private val minutesClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.decreaseButton -> stepDown(Step.MINUTES)
            R.id.increaseButton -> stepUp(Step.MINUTES)
        }
    }

    /**
     * A disabled button is made fully transparent, so it disappears but keeps its space.
     */
    private fun updateHoursButtons(enableDown: Boolean, enableUp: Boolean) {
        binding.hoursCounter.decreaseButton.isEnabled = enableDown
        binding.hoursCounter.decreaseButton.alpha = if (enableDown) 1f else 0f
        binding.hoursCounter.increaseButton.isEnabled = enableUp
        binding.hoursCounter.increaseButton.alpha = if (enableUp) 1f else 0f
    }

    private fun updateMinutesButtons(enableDown: Boolean, enableUp: Boolean) {
        binding.minutesCounter.decreaseButton.isEnabled = enableDown
        binding.minutesCounter.decreaseButton.alpha = if (enableDown) 1f else 0f
        binding.minutesCounter.increaseButton.isEnabled = enableUp
        binding.minutesCounter.increaseButton.alpha = if (enableUp) 1f else 0f
    }

    /**
     * The !! operator throws if no duration has been delivered yet. The step moves to the value
     * exactly 60 minutes lower, else to the largest entry at or below that, else to minDuration.
     * For example, with increments [15,45,90,150] and a current value of 90, 30 is absent, so the
     * result is 15.
     */
    private fun stepDown(step: Step) {
        val duration = durationLiveData.value!!
        val newDuration = when (step) {
            Step.HOURS -> {
                val currentIndex = increments.indexOf(duration)
                // A duration missing from increments gives indexOf -1, so it returns here, as does
                // the first entry.
                if (currentIndex <= 0) return
                increments.indexOf(duration - 60)
                    .takeIf { it != -1 }?.let { increments[it] }
                    ?: increments.indexOfLast { it <= duration - 60 }
                        .takeIf { it != -1 }?.let { increments[it] }
                    ?: minDuration
            }

            Step.MINUTES -> {
                val currentIndex = increments.indexOf(duration)
                if (currentIndex <= 0) return
                // A minutes step moves to the previous array entry, whatever its size.
                increments[currentIndex - 1]
            }
        }
        setDuration(newDuration)
    }

    /**
     * This mirrors stepDown. For example, with increments [15,45,90,150] and a current value of
     * 45, 105 is absent, so the first entry at or above it, 150, is chosen.
     */
    private fun stepUp(step: Step) {
        val duration = durationLiveData.value!!
        val newDuration = when (step) {
            Step.HOURS -> {
                val currentIndex = increments.indexOf(duration)
                // A duration missing from increments gives -1, which passes this check.
                if (currentIndex >= increments.lastIndex) return
                increments.indexOf(duration + 60)
                    .takeIf { it != -1 }?.let { increments[it] }
                    ?: increments.indexOfFirst { it >= duration + 60 }
                        .takeIf { it != -1 }?.let { increments[it] }
                    ?: maxDuration
            }

            Step.MINUTES -> {
                val currentIndex = increments.indexOf(duration)
                // When the duration is not in the array, currentIndex is -1, so this picks
                // increments[0].
                if (currentIndex >= increments.lastIndex) return
                increments[currentIndex + 1]
            }
        }
        setDuration(newDuration)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing is tied to the view lifecycle, so updates stop once the view is destroyed.
        durationLiveData.observe(viewLifecycleOwner, durationObserver)
        try {
            arguments?.getLongArray(KEY_INCREMENTS)
        } catch (e: Exception) {
            Logger.from(ErrorReporting).record(e)
        }
        // A missing key yields an empty array, which hides the counters below.
        increments = arguments?.getLongArray(KEY_INCREMENTS) ?: LongArray(0)

        if (increments.isNotEmpty()) {
            setupViews()
        } else {
            // With no increments, only the shortcut picker can set the duration.
            binding.hoursCounter.root.visibility = View.GONE
            binding.minutesCounter.root.visibility = View.GONE
        }

        setupShortcuts()
        setupShortcutListener()
    }

    private fun setupShortcutListener() {
        binding.shortcutPicker.setListener(object : ItemPicker.Listener<Shortcut> {
            // Clearing the selection leaves the current duration unchanged.
            override fun onSelectionCleared() = Unit

            override fun onItemSelected(item: Shortcut) = setDuration(item.duration)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here. The container is passed only so the layout parameters
        // resolve.
        bindingOrNull = DurationPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Both references to the view are dropped so the destroyed view is not kept alive past
        // this point.
        shortcutPicker = null
        bindingOrNull = null
        super.onDestroyView()
    }

}

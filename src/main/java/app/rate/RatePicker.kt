/*
 * Shows a horizontal, centre-aligned list of time increments for a rate and reports which
 * increment sits under the centre as the user scrolls. Assigning rateState starts a main-thread
 * coroutine that builds the increments on a background dispatcher. It then pushes them into the
 * adapter and the shared decorations, scrolls to a start increment and notifies the listener. A
 * persistent scroll listener reports increments while dragging and snaps to a computed index once
 * scrolling stops after a drag. The scroll methods swap that listener for a one-shot listener
 * until the jump settles.
 */
package app.rate

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import decoration.BackgroundDecoration
import decoration.BarDecoration
import decoration.EdgeSpacingDecoration
import decoration.HeaderDecoration
import decoration.ItemSpacingDecoration
import decoration.RoundedBackgroundDecoration
import decoration.SpacingDecoration
import decoration.TickLineDecoration
import decoration.TickSpacingDecoration
import io.parking.core.R
import io.torrivia.ui.ratepicker.CenterLayoutManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RatePicker(
    context: Context,
) : RecyclerView(context), CoroutineScope {

    /**
     * Cancelled in onDetachedFromWindow, which stops any increment calculation still running for
     * this view.
     */
    private val job = SupervisorJob()
    /**
     * Reads the coroutineContext getter during construction, so it relies on job being initialised
     * on the line above.
     */
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Running sum of every horizontal dx seen by the scroll listeners (for example 12 then -5
     * gives 7), pushed to spacingDecoration after each change.
     */
    private var scrollOffset = 0 // X
    /**
     * Set only while dragging. It is kept through the settle phase so the idle handler can choose
     * the snap index, and it is reset to NONE after snapping.
     */
    private var scrollDirection = ScrollDirection.NONE
    var rateState: RateState? = null
        set(value) {
            field = value
            // A null state or a null rate only stores the field and leaves the current increments
            // untouched.
            value?.rate?.let { rate ->
                scope.launch {
                    increments = calculateIncrements(rate)
                    incrementAdapter.submitList(increments)

                    // The decorations were built with the initial empty list, so each one must
                    // receive the new list here before the next draw.
                    spacingDecoration.setIncrements(increments)
                    labelDecoration.increments = increments
                    tickDecoration.increments = increments
                    highlightDecoration.increments = increments

                    // Read back from the property rather than captured, so a newer state assigned
                    // before this point decides the start position.
                    val initialScrollDuration = rateState?.duration
                    if (initialScrollDuration != null) {
                        scrollToRate(initialScrollDuration.toLong(), smooth = true)
                    } else {
                        scrollToInitialPosition(smooth = true)
                    }

                    listener?.onIncrementsLoaded()
                }
            }
        }
    var listener: RatePickerListener? = null
    var logLevel: LogLevel = LogLevel.NONE
        set(value) {
            field = value
            // Forwards the level to the shared RateLogger, so the setting is not limited to this
            // instance.
            RateLogger.setLevel(value)
        }

    enum class ScrollDirection {
        LEFT,
        RIGHT,
        NONE,
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job.cancel()
    }

    private val incrementAdapter = IncrementAdapter(context)
    private val centerLayoutManager = CenterLayoutManager(
        context,
        HORIZONTAL,
        false,
    )
    /**
     * One sixtieth of the increment width, truncated to an int; for example, 120 px gives 2 and
     * 100 px gives 1.
     */
    private val spacing = (context.resources
        .getDimension(R.dimen.incrementWidth) / 60).toInt()

    /**
     * Public and reassigned when a rate loads, but the decorations hold their own references and
     * only change through the setters in rateState.
     */
    var increments = emptyList<Increment>()

    private val spacingDecoration = SpacingDecoration(context, spacing)
    private val labelDecoration = HeaderDecoration(context, increments)
    private val tickDecoration = RoundedBackgroundDecoration(context, increments)
    private val highlightDecoration = BackgroundDecoration(context, increments)

    /**
     * Created in initLayout, which the init block calls before anything reads center.
     */
    private lateinit var helper: OrientationHelper

    private var scrollListener: OnScrollListener? = null

    init {
        initLayout()
        setBackgroundColor(Color.WHITE)
        val observer = viewTreeObserver
        // Decorations are added on the first pre-draw because EdgeSpacingDecoration needs
        // measuredWidth, which is zero during construction.
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                addItemDecorations()
                // The captured observer may have been replaced since registration; if it is no
                // longer alive, removal goes through the view's current observer. Returning true
                // lets this frame draw.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    this@RatePicker.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Called on every intercept check, before RecyclerView decides whether to take the
        // gesture.
        listener?.onTouchIntercepted()
        return super.onInterceptTouchEvent(e)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
    }

    private val center: Int
        get() {
            return if (layoutManager?.canScrollHorizontally() == true) {
                // With no padding and a width of 1080 px, the centre is 0 + 1080 / 2 = 540.
                helper.startAfterPadding + helper.totalSpace / 2
            } else {
                helper.endAfterPadding / 2
            }
        }

    /**
     * findCenteredPosition gives a child index among the attached views; looking that child up
     * again converts it to an adapter position. The value is null only when no child exists at
     * that index.
     */
    private val currentPosition: Int?
        get() = centerLayoutManager.getChildAt(
            findCenteredPosition(centerLayoutManager, helper)
        )?.let { view ->
            centerLayoutManager.getPosition(view)
        }

    private fun findIncrement(index: Int): Increment? {
        // Indexes past the end or negative ones fall back to the last increment, so the result is
        // null only when increments is empty.
        return increments.getOrNull(index) ?: increments.lastOrNull()
    }

    private fun initLayout() {
        adapter = incrementAdapter
        layoutManager = centerLayoutManager
        helper = OrientationHelper.createHorizontalHelper(layoutManager)
        addScrollListener()
    }

    // Returns the last visible child whose bounds contain the center, or 0 if none does
    private fun findCenteredPosition(
        layoutManager: LayoutManager,
        orientationHelper: OrientationHelper
    ): Int {
        var closestPosition = 0
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return 0
        }
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = orientationHelper.getDecoratedStart(child)
            val childEnd = orientationHelper.getDecoratedEnd(child)
            // Bounds include decorations and both ends are inclusive, so a child whose edge
            // touches the centre also matches.
            if (childStart <= center && childEnd >= center) {
                closestPosition = i
            }
        }
        return closestPosition
    }

    private fun addScrollListener() {
        // Removing the previous instance first keeps exactly one persistent listener, even though
        // the scroll helpers call this again every time they settle.
        scrollListener?.let { removeOnScrollListener(it) }
        scrollListener = object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val position = currentPosition
                    if (position != null) {
                        val index = IndexCalculator.indexFor(increments, position, scrollDirection)
                        val increment = findIncrement(index)
                        if (increment != null) {
                            // Direction is NONE after a programmatic jump or a drag that ended
                            // with dx 0, so no snap or events happen in those cases.
                            if (scrollDirection != ScrollDirection.NONE) {
                                scrollToPosition(index)
                                scrollDirection = ScrollDirection.NONE
                                dispatchIncrementEvents(increment)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dx
                spacingDecoration.setScrollOffset(scrollOffset)
                updateScrollDirection(dx)
                // Events fire only for finger-driven movement; fling and settle frames just update
                // the offset and the direction bookkeeping.
                if (recyclerView.scrollState == SCROLL_STATE_DRAGGING) {
                    val position = currentPosition
                    if (position != null) {
                        val index = IndexCalculator.indexFor(increments, position, scrollDirection)
                        val increment = findIncrement(index)
                        if (increment != null) {
                            dispatchIncrementEvents(increment)
                        }
                    }
                }
            }
        }.also { addOnScrollListener(it) }
    }

    private fun dispatchIncrementEvents(
        increment: Increment,
        isPreselected: Boolean = false
    ) {
        if (increment.isMin) {
            listener?.onIncrementPassed(increment)
        }
        // A preselected increment is always reported. Otherwise it must be billable and its
        // position must lie between the min and max indexes.
        if (isPreselected || (increment.isBillable() &&
                increments.indexOf(increment) in findMinIndex(increments)..findMaxIndex(increments))
        ) {
            listener?.onIncrementSelected(increment)
        }
        if (increment.isMax) {
            listener?.onMajorIncrement(increment)
        }
        // Each shortcut on the increment is reported separately, after the passed, selected and
        // major callbacks.
        increment.shortcuts.forEach { shortcut ->
            listener?.onShortcutSelected(shortcut)
        }
    }

    private fun updateScrollDirection(dx: Int) {
        // Outside a drag the previous direction is kept, which is what the idle handler relies on
        // after a fling.
        val isScrollingHorizontally = scrollState == SCROLL_STATE_DRAGGING
        if (isScrollingHorizontally) {
            scrollDirection = when {
                dx < 0 -> {
                    ScrollDirection.LEFT
                }
                dx > 0 -> {
                    ScrollDirection.RIGHT
                }
                else -> {
                    ScrollDirection.NONE
                }
            }
            // The layout manager receives the same direction value, keeping its alignment
            // consistent with the index chosen on idle.
            centerLayoutManager.alignment = scrollDirection
        }
    }

    private fun removeItemDecorations() {
        if (itemDecorationCount != 0) {
            for (i in 0..itemDecorationCount) {
                removeItemDecorationAt(i)
            }
        }
    }

    private fun addItemDecorations() {
        removeItemDecorations()

        val space = context.resources.getDimensionPixelSize(R.dimen.itemSpacing)
        addItemDecoration(ItemSpacingDecoration(space))

        // Half the measured width as edge space lets the first and last items reach the centre
        // line.
        val widthHalf = measuredWidth / 2
        addItemDecoration(EdgeSpacingDecoration(widthHalf))
        addItemDecoration(TickSpacingDecoration(spacing))
        // Add our other ItemDecorations!
        addItemDecoration(spacingDecoration)
        addItemDecoration(highlightDecoration)
        addItemDecoration(BarDecoration(ContextCompat.getColor(context, R.color.barColor)))
        addItemDecoration(TickLineDecoration(ContextCompat.getColor(context, R.color.tickLineColor)))
        addItemDecoration(tickDecoration)
        addItemDecoration(labelDecoration)
    }

    private suspend fun calculateIncrements(rate: Rate): List<Increment> {
        return withContext(Dispatchers.Default) {
            // Runs off the main thread; the caller resumes on Main because the scope uses
            // Dispatchers.Main.
            IncrementCalculator.calculate(rate)
        }
    }

    fun scrollToRate(duration: Long, smooth: Boolean = false) {
        // Get index of initial time scroll
        val index = increments.indexOfFirst { it.totalDuration >= duration }

        val initialScroll = index.coerceIn(findMinIndex(increments)..findMaxIndex(increments))
        val currentPosition = currentPosition?.minus(1)
        // The scroll is skipped only when the centred position minus one already equals the target
        // and smooth is false.
        val shouldScroll = currentPosition == null || (initialScroll != currentPosition || smooth)
        if (shouldScroll) {
            stopScroll()
            // This listener replaces the persistent one only after the jump. On idle it clears the
            // direction, reinstalls the persistent listener, reports the target with isPreselected
            // equal to smooth, and removes itself.
            val onInitialScrollListener = object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == SCROLL_STATE_IDLE) {
                        scrollDirection = ScrollDirection.NONE
                        addScrollListener()
                        val increment = findIncrement(initialScroll)
                        if (increment != null) {
                            dispatchIncrementEvents(increment, smooth)
                        }
                        removeOnScrollListener(this)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollOffset += dx
                    spacingDecoration.setScrollOffset(scrollOffset)
                }
            }
            this@RatePicker.addOnScrollListener(onInitialScrollListener)
            scrollToPosition(initialScroll)
        }
    }

    fun scrollToIndex(index: Int) {
        // Clamping keeps the jump inside the selectable range, whatever index the caller passes.
        scrollToPosition(index.coerceIn(findMinIndex(increments)..findMaxIndex(increments)))
    }

    /**
     * Waits for the next pre-draw so the layout exists before jumping; the index comes from
     * IndexCalculator with position 0 and direction RIGHT.
     */
    fun scrollToInitialPosition(smooth: Boolean = false) {
        val observer = viewTreeObserver
        observer.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                scrollDirection = ScrollDirection.RIGHT

                val initialScroll = IndexCalculator.indexFor(increments, 0, scrollDirection)
                RateLogger.log("Initial Scroll: $initialScroll")
                stopScroll()

                val onInitialScrollListener: OnScrollListener = object : OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == SCROLL_STATE_IDLE) {
                            scrollDirection = ScrollDirection.NONE
                            addScrollListener()
                            val increment = findIncrement(initialScroll)
                            if (increment != null) {
                                dispatchIncrementEvents(increment, smooth)
                            }
                            removeOnScrollListener(this)
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        scrollOffset += dx
                        spacingDecoration.setScrollOffset(scrollOffset)
                    }
                }
                addOnScrollListener(onInitialScrollListener)
                scrollToPosition(initialScroll)
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this)
                } else {
                    this@RatePicker.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    fun scrollToShortcut(shortcut: Rate.Shortcut) {
        // Uses the default non-smooth scroll, so the target is reported as selected only if it
        // passes the billable and range checks.
        scrollToRate(shortcut.duration.toLong())
    }

    interface RatePickerListener {
        fun onIncrementsLoaded()

        fun onShortcutSelected(shortcut: Rate.Shortcut)

        fun onIncrementPassed(increment: Increment)

        fun onIncrementSelected(increment: Increment)

        fun onMajorIncrement(increment: Increment)

        /**
         * Has an empty default body, so implementers can ignore touch interception.
         */
        fun onTouchIntercepted() {}
    }
}

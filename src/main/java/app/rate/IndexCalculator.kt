package app.rate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object IndexCalculator {

    private val blockTimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** Seconds of a block time written "yyyy-MM-dd HH:mm:ss" (local time of the rate's zone). */
    fun parseSeconds(value: String): Long =
        LocalDateTime.parse(value, blockTimeFormat).toEpochSecond(ZoneOffset.UTC)

    /** Minutes of a block time. */
    fun parseDuration(value: String): Long = parseSeconds(value) / 60L

    fun Float.equal(other: Float): Boolean = abs(this - other) < 0.001f

    /** The selectable index for an adapter position: within the min..max range, past skipped increments. */
    fun indexFor(increments: List<Increment>, position: Int, direction: RatePicker.ScrollDirection): Int {
        if (increments.isEmpty()) return 0
        val min = findMinIndex(increments)
        val max = findMaxIndex(increments).coerceAtLeast(min)
        var index = position.coerceIn(min, max)
        val step = if (direction == RatePicker.ScrollDirection.LEFT) -1 else 1
        while (increments[index].shouldSkip && index + step in min..max) index += step
        return index
    }

    /** The last attached child of the parent that shows an increment of the given block. */
    fun findTailView(increments: List<Increment>, parent: RecyclerView, blockIndex: Int): View? {
        var tail: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val increment = increments.getOrNull(parent.getChildAdapterPosition(child)) ?: continue
            if (increment.blockIndex == blockIndex) tail = child
        }
        return tail
    }
}

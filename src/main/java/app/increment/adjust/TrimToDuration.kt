/*
 * Cuts the billing at a requested duration. The increment where the duration is reached gets
 * isMax; when the cut falls inside an increment, a resized copy is inserted and the block's later
 * increments are re-timed by rescaleFollowing, which matches FitToDuration's. Increments are
 * changed in place.
 */
package app.increment.adjust

import app.rate.Increment
import app.rate.Rate
import app.rate.IndexCalculator
import app.rate.totalDurationFor
import kotlin.math.min

class TrimToDuration(private val duration: Long, val rate: Rate) : Transformer {
    // Inserts the given increment at the index and re-times the following increments of the same block
    private fun rescaleFollowing(
        inserted: Increment,
        res: List<Increment>,
        insertIndex: Int,
        reference: Increment
    ) =
        res.slice(0 until insertIndex)
            .asSequence()
            .plus(inserted)
            .plus(res.slice(insertIndex..res.lastIndex))
            .mapIndexed { i, increment ->
                if (increment.blockChainIndex == reference.blockChainIndex &&
                    increment.blockIndex == reference.blockIndex &&
                    increment.endTime > inserted.endTime
                ) {
                    val step = rate
                        .blockChains?.flatMap { it.blocks }?.get(increment.blockIndex)?.increment
                        ?: 0
                    increment.startTime =
                        inserted.endTime + step * (i - (insertIndex + 1))
                    val blockEnd = rate
                        .blockChains?.flatMap { it.blocks }?.get(increment.blockIndex)?.endTime
                        ?.let { IndexCalculator.parseDuration(it) }
                        ?: 0L
                    increment.endTime =
                        if (step != 0) min(increment.startTime + step, blockEnd) else blockEnd
                }
                increment
            }.toList()

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        if (duration == 0L) return sourceIncrements
        val res = sourceIncrements.toMutableList()
        // Index of the first billable increment whose total duration exceeds the requested one;
        // only a result of 0 is kept.
        var end = res.indexOfFirst { totalDurationFor(res, it) > duration && it.isBillable() }
        // Unless the first increment already overruns, cut at the last increment that fits the duration
        if (end != 0) {
            val it = res.listIterator(res.size)
            end = -1
            while (it.hasPrevious()) {
                val p = it.previous()
                val c = totalDurationFor(res, p)
                // Matches an exact hit, or the last billable increment below the duration other
                // than the final one; p != res.last() uses equals.
                if (c == duration || (c < duration && p != res.last() && p.isBillable())) {
                    end = it.nextIndex()
                    break
                }
            }
        }
        if (end == -1) return sourceIncrements
        val t = res[end]
        val td = totalDurationFor(res, t)
        // Negative when the increment ends short of the duration, positive when the first
        // increment overruns it.
        val remaining = td - duration
        return if (t.duration > 1L && remaining != 0L) {
            if (end != 0) {
                // The piece starts where t ends and ends at t.endTime - remaining, so a shortfall
                // extends past t: t ending at 60 with total 60 and duration 75 gives a piece from
                // 60 to 75.
                val nb = t.copy(
                    startTime = t.endTime,
                    endTime = t.endTime - remaining,
                    isMax = true
                )
                rescaleFollowing(nb, res, end + 1, nb)
            } else {
                // The first increment overruns, so a shortened copy of t is put before it and t is
                // pushed to start where the copy ends: t from 0 to 60 with total 60 and duration
                // 20 gives a copy from 0 to 20.
                val nb = t.copy(
                    startTime = t.startTime,
                    endTime = t.endTime - remaining,
                    isMax = true
                )
                rescaleFollowing(
                    nb,
                    res,
                    end,
                    nb
                )
            }
        } else {
            res[end].isMax = true
            res
        }
    }

}

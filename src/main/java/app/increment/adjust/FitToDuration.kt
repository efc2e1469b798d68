/*
 * Finds the increment at which a requested duration is reached and flags it with isMin, or inserts
 * a piece when the duration ends partway through an increment. transform picks the increment, and
 * rescaleFollowing splices the piece in and re-times the later increments of its block, changing
 * increments in place.
 */
package app.increment.adjust

import app.rate.Increment
import app.rate.Rate
import app.rate.Rate.Block.BlockType
import app.rate.IndexCalculator
import app.rate.totalDurationFor
import java.util.NoSuchElementException
import kotlin.math.abs
import kotlin.math.min

class FitToDuration(private val duration: Long, val rate: Rate) : Transformer {
    // Inserts the given increment at the index and re-times the following increments of the same block
    private fun rescaleFollowing(inserted: Increment, res: List<Increment>, insertIndex: Int, reference: Increment) =
        res.slice(0 until insertIndex)
            .asSequence()
            .plus(inserted)
            .plus(res.slice(insertIndex..res.lastIndex))
            .mapIndexed { i, increment ->
                if (increment.blockChainIndex == reference.blockChainIndex &&
                    increment.blockIndex == reference.blockIndex &&
                    increment.endTime > inserted.endTime
                ) {
                    // Only later increments of the reference's block are re-timed. The step comes
                    // from all blocks flattened across chains, indexed by blockIndex.
                    val step = rate
                        .blockChains?.flatMap { it.blocks }?.get(increment.blockIndex)?.increment
                        ?: 0
                    // The element after the piece starts at the piece's end, and each later one
                    // starts a step further: a piece ending at 30 with step 15 makes the element
                    // at insertIndex + 2 start at 45.
                    increment.startTime = inserted.endTime + step * (i - (insertIndex + 1))
                    val blockEnd = rate
                        .blockChains?.flatMap { it.blocks }?.get(increment.blockIndex)?.endTime
                        ?.let { IndexCalculator.parseDuration(it) }
                        ?: 0L
                    // A zero step, which a missing rate also gives, stretches the increment to the
                    // block end; otherwise it ends one step later, clamped to the block end.
                    increment.endTime = if (step != 0) min(increment.startTime + step, blockEnd) else blockEnd
                }
                increment
            }.toList()

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        if (duration == 0L) return sourceIncrements
        var end = -1
        val it = sourceIncrements.listIterator(sourceIncrements.size)
        while (it.hasPrevious()) {
            val p = it.previous()
            // Searching from the back finds the last billable increment whose total duration fits
            // within the requested one; nextIndex after previous is that increment's index.
            if (totalDurationFor(sourceIncrements, p) <= duration && p.isBillable()) {
                end = it.nextIndex()
                break
            }
        }
        if (end == -1) {
            if (
                totalDurationFor(
                    sourceIncrements,
                    sourceIncrements.last()
                ) < duration
                && sourceIncrements.last().isBillable()
            ) {
                val res = sourceIncrements
                res.last().isMin = true
                return res
            } else {
                // The first billable increment already runs past the duration. A flat one is only
                // flagged; otherwise a copy cut to exactly duration units is inserted before it.
                val start = sourceIncrements.indexOfFirst { it.isBillable() }
                if (start > -1) {
                    if (sourceIncrements[start].type == BlockType.FLAT) {
                        sourceIncrements[start].isMin = true
                        return sourceIncrements
                    }
                    return rescaleFollowing(sourceIncrements[start].copy(
                        isMin = true,
                        startTime = sourceIncrements[start].startTime,
                        endTime = sourceIncrements[start].startTime + duration
                    ),
                        sourceIncrements,
                        start,
                        sourceIncrements[start])
                }
                return sourceIncrements
            }
        }
        val r = sourceIncrements[end]
        var start = -1
        val it1 = sourceIncrements.listIterator(sourceIncrements.size)
        while (it1.hasPrevious()) {
            val p = it1.previous()
            if (r.blockChainIndex == p.blockChainIndex && r.blockIndex == p.blockIndex) {
                // The backward search stops at the last increment of r's block, so isExact means r
                // ends its block and nothing is inserted.
                val isExact = r == p
                val td = totalDurationFor(sourceIncrements, r)
                val remaining = abs(td - duration)

                return if (r.type != BlockType.FLAT && !isExact && r.duration > 1L && remaining != 0L) {
                    start = end - 1
                    // remaining is the shortfall, since r fits within the duration. The piece
                    // covers it after r with a prorated fee: 5 of a 15-unit increment costing 1.5
                    // costs 0.5.
                    val nb = r.copy(
                        startTime = r.endTime,
                        endTime = r.endTime + remaining,
                        isMin = true,
                        parkingFee = (remaining.toFloat() / r.duration.toFloat()) * r.parkingFee
                    )
                    rescaleFollowing(nb, sourceIncrements, end + 1, r)
                } else {
                    sourceIncrements[end].isMin = true
                    sourceIncrements
                }
            }
        }
        throw NoSuchElementException("List contains no element matching the predicate.")
    }

}

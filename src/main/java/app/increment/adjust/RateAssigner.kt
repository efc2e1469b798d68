/*
 * Attaches the shortcut whose duration equals an increment's totalDuration and uses its parkingFee
 * as totalFee. With duplicate durations the last shortcut wins, and unmatched increments pass
 * through unchanged.
 */
package app.increment.adjust

import app.rate.Increment
import app.rate.Rate

class RateAssigner(private val rates: List<Rate.Shortcut>?) : Transformer {
    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        if (rates == null) return sourceIncrements

        val rate =
            rates.associateBy { it.duration }

        return sourceIncrements.map { increment ->
            rate[increment.totalDuration]?.let {
                increment.shortcuts = listOf(it)
                increment.totalFee = increment.shortcuts[0].parkingFee
            }
            increment
        }
    }
}

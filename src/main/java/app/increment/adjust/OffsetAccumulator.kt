package app.increment.adjust

import app.rate.Increment
import app.rate.totalDurationFor

/**
 * Sets each increment's total duration, based upon its position in the increment sequence.
 */
class OffsetAccumulator : Transformer {
    override fun transform(sourceIncrements: List<Increment>): List<Increment> {

        // Sets totalDuration in place and returns the same increment objects.
        return sourceIncrements.mapIndexed { _, it ->
            it.totalDuration = totalDurationFor(sourceIncrements, it)
            it
        }
    }

}

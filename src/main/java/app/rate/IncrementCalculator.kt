/*
 * Builds a rate's increments by folding a fixed chain of transformers, each receiving the list the
 * previous one returned.
 */
package app.rate

import app.increment.adjust.BlockLayout
import app.increment.adjust.FitToDuration
import app.increment.adjust.OffsetAccumulator
import app.increment.adjust.RateAssigner
import app.increment.adjust.RateExpander
import app.increment.adjust.TrimToDuration
import app.increment.adjust.Transformer

object IncrementCalculator {
	fun calculate(rate: Rate): List<Increment> {
		// The first transformer receives an empty list, and each later one sees only earlier
		// output, so reordering changes the result.
		return arrayOf<Transformer>(
			RateExpander(rate),
			FitToDuration(rate.minDuration, rate),
			TrimToDuration(rate.maxDuration, rate),
			BlockLayout(rate.blockChains),
			OffsetAccumulator(),
			RateAssigner(rate.shortcuts),
		)
			.toList()
			.fold(emptyList()) { increments, transformer ->
				transformer.transform(increments)
			}
	}
}

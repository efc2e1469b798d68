package app.increment.adjust

import app.rate.Increment
import app.rate.IndexCalculator.equal
import app.rate.Rate.Block.BlockType
import app.rate.Rate.BlockChain

class BlockLayout(private val rates: List<BlockChain>?) : Transformer {

    /**
     * Orders increments by endTime, ascending, whatever the class name says.
     */
    class StartComparator : Comparator<Increment> {
        override fun compare(first: Increment, second: Increment): Int {
            return compareValues(first.endTime, second.endTime)
        }
    }

    /**
     * 1. Group increments by block chain.
     * 2. Add up total fees.
     * 3. If the chain has a maxFare:
     *      1. Cap total fees that reach the chain maximum.
     *      2. Find the first increment whose running parking fee reaches maxFare.
     *      3. For a flat block, mark that increment as maxFare; otherwise mark increments at or over the cap as skipped.
     * 4. Synthesize a new increment.
     *      1. Find the last increment with totalFee below the cap.
     *      2. Find the first increment with totalFee at or above the cap.
     *      3. Resolve fee by taking the lower increment and adding additional increments to match
     *      4. Add increment with calculated totalFee, starting where the lower increment ends.
     * 5. Sort the result by end time.
     */

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        // A null or empty rates list returns the input list itself, untouched.
        if (rates.isNullOrEmpty()) return sourceIncrements

        // Only the list is copied so synthetic increments can be appended; the increments
        // themselves are shared with the caller and mutated below.
        val resultList = sourceIncrements.toMutableList()

        // Running totals are shared across all chains
        var finalAmount = 0F
        var currentEndAmt = 0F

        // groupBy keeps first-appearance order of chains, and each blockChainIndex must be a valid
        // index into rates or the lookup throws.
        resultList
            .groupBy { it.blockChainIndex }
            .forEach { chainPair ->
                val chain = rates[chainPair.key]
                val maxFare = chain.maxFare

                // Add up zone fees
                chainPair.value.forEach {
                    finalAmount += it.parkingFee
                    // totalFee is the running fee over every chain so far, e.g. fees 2 then 3 give
                    // totals 2 then 5.
                    it.totalFee = finalAmount
                }

                if (maxFare != null) {
                    // This is the cap on the running total: the total before this chain plus
                    // maxFare, e.g. 5 + 10 = 15. A groupBy group is never empty, so first() cannot
                    // throw.
                    val synthEndTime = chainPair.value.first().let {
                        it.totalFee + maxFare - it.parkingFee
                    }

                    // If no increment reaches the cap, currentEndAmt keeps its value from an
                    // earlier chain, or 0.
                    chainPair.value.forEach {
                        if (it.totalFee >= synthEndTime) {
                            it.totalFee = synthEndTime
                            finalAmount = synthEndTime
                            currentEndAmt = finalAmount
                        }
                    }

                    // These are prefix sums of this chain's own fees, without earlier chains, e.g.
                    // fees 2, 3, 4 give 2, 5, 9.
                    val test = chainPair.value.indices.map { overIndex ->
                        chainPair.value.subList(
                            0,
                            overIndex + 1
                        ).map { it.parkingFee }.reduce { acc, fl -> acc + fl }
                    }

                    // An amount counts as reaching maxFare when IndexCalculator.equal holds or it
                    // is greater.
                    val finalIndex =
                        test.indexOfFirst { it.equal(maxFare) || it > maxFare }

                    // -1 means the chain never reaches maxFare, so nothing is marked or
                    // synthesized.
                    if (finalIndex != -1) {
                        if (chainPair.value[finalIndex].type == BlockType.FLAT) {
                            chainPair.value[finalIndex].isMaxFare = true
                            chainPair.value[finalIndex].totalFee = synthEndTime
                            // Don't add synthetic. Flat Fee.
                        } else {

                            chainPair.value.forEachIndexed { increIndex, incrementObj ->
                                if (incrementObj.totalFee >= currentEndAmt) {
                                    incrementObj.shouldSkip = true
                                    incrementObj.isMaxFare = true
                                }
                                // The chain's last increment is never left skipped or marked as
                                // maxFare, even when it is over the cap.
                                if (increIndex == chainPair.value.lastIndex) {
                                    incrementObj.shouldSkip = false
                                    incrementObj.isMaxFare = false
                                }
                            }

                            // Replace with synthetic increment.
                            val lastFit = chainPair.value.lastOrNull { it.totalFee < currentEndAmt }
                            val firstNotFit = chainPair.value.firstOrNull { it.totalFee >= currentEndAmt }

                            // A positive parkingFee gives a nonzero per-unit step, so the loop
                            // below advances toward the cap.
                            if (lastFit != null && firstNotFit != null && firstNotFit.endTime - lastFit.startTime > 0 && lastFit.totalFee < firstNotFit.totalFee && lastFit.parkingFee > 0) {
                                // Calculate difference.
                                val parkingFeeIteration =
                                    lastFit.parkingFee / (lastFit.duration.toFloat())

                                // Example: lastFit total 10, fee 4 over 4 units gives a step of 1;
                                // with a cap of 15 the loop stops at 13 after 3 steps, and an
                                // increment 3 units long with total 13 is added.
                                var iterations = 0
                                var growingTotal = lastFit.totalFee

                                // Step at least once, then keep stepping while two more steps stay below currentEndAmt
                                do {
                                    iterations += 1
                                    growingTotal += parkingFeeIteration
                                } while (growingTotal + (parkingFeeIteration * 2) < currentEndAmt)

                                // Calculating remaining diff
                                if (growingTotal < currentEndAmt) {
                                    // Add closest fee predecessor to get diff
                                    resultList.add(
                                        lastFit.copy(startTime = lastFit.endTime,
                                            endTime = (lastFit.endTime + iterations).toLong(),
                                            totalDuration = lastFit.totalDuration + iterations,
                                            totalFee = growingTotal
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

        // Sort increments by end time
        return resultList.sortedWith(StartComparator())
    }
}

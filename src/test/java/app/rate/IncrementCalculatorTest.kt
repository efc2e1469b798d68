/*
 * Checks how IncrementCalculator.calculate cuts a rate into increments that carry running duration
 * and fee totals, and which increments it flags as minimum and maximum. It also checks how a
 * chain's fare cap and a shortcut change the totals. findMinIndex and findMaxIndex must point at
 * the flagged increments. Each test builds its rate through rate(), changing only the limits, the
 * cap and the shortcuts.
 */
package app.rate

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IncrementCalculatorTest {

    // One variable block from 0:00 to 2:00 local time in 30-minute steps at 1.00 each.
    private fun rate(min: Long, max: Long, shortcuts: List<Rate.Shortcut>? = null, maxFare: Float? = null) = Rate(
        blockChains = listOf(
            Rate.BlockChain(
                maxFare = maxFare,
                blocks = listOf(
                    Rate.Block("day", "Day", 30, "variable", 1f, "2026-12-11 00:00:00", "2026-12-11 02:00:00")
                ),
                type = "default"
            )
        ),
        currency = "USD",
        shortcuts = shortcuts,
        timezone = "UTC",
        isOpen = true,
        createdAt = "",
        minDuration = min,
        maxDuration = max,
    )

    @Test
    fun blockOffsetsParseToMinutes() {
        // Offsets are minutes and cross the day boundary: one day plus 2:30 gives 1440 + 150 =
        // 1590.
        assertEquals(24 * 60L + 150L,
            IndexCalculator.parseDuration("2026-12-12 02:30:00") - IndexCalculator.parseDuration("2026-12-11 00:00:00"))
    }

    @Test
    fun incrementsCarryRunningDurationAndFee() {
        val increments = IncrementCalculator.calculate(rate(30, 90))

        // Two hours in 30-minute steps at 1.00 each give four increments; minimum 30 flags the
        // first and maximum 90 flags the third, index 2.
        assertEquals(listOf(30L, 60L, 90L, 120L), increments.map { it.totalDuration })
        assertEquals(listOf(1f, 2f, 3f, 4f), increments.map { it.totalFee })
        assertTrue(increments[0].isMin)
        assertTrue(increments[2].isMax)
        assertEquals(2, findMaxIndex(increments))
    }

    @Test
    fun minimumBetweenStepsAddsAProratedIncrement() {
        val increments = IncrementCalculator.calculate(rate(75, 0))

        // 75 falls between the 60 and 90 steps, so an extra increment ends at 75. Later steps
        // count 30 minutes from it, to 105, and the last one is cut at the block end, 120.
        assertEquals(listOf(30L, 60L, 75L, 105L, 120L), increments.map { it.endTime - increments[0].startTime })
        assertTrue(increments[2].isMin)
        // Prorated at 1.00 per 30 minutes, 75 minutes cost 75 / 30 = 2.5.
        assertEquals(2.5f, increments[2].totalFee, 0.001f)
        assertEquals(2, findMinIndex(increments))

        // A minimum inside the first step cuts that step.
        val early = IncrementCalculator.calculate(rate(45, 0))
        // Likewise 45 / 30 = 1.5 for the minimum increment.
        assertEquals(1.5f, early.single { it.isMin }.totalFee, 0.001f)
    }

    @Test
    fun aChainsMaximumFareCapsItsTotals() {
        val increments = IncrementCalculator.calculate(rate(30, 0, maxFare = 2f))

        // Without the cap the four steps would reach 4.00; no total goes above the chain's 2.00
        // maximum fare.
        assertEquals(2f, increments.maxOf { it.totalFee }, 0.001f)
    }

    @Test
    fun shortcutSetsTheFeeOfItsDuration() {
        val shortcut = Rate.Shortcut("1 hour", "1h", "hour", 60, 1.5f)
        val increments = IncrementCalculator.calculate(rate(30, 0, listOf(shortcut)))

        // The 60-minute shortcut attaches to the increment ending at 60 minutes, index 1. Its 1.5
        // fee replaces the 2.0 the steps would give there.
        assertEquals(listOf(shortcut), increments[1].shortcuts)
        assertEquals(1.5f, increments[1].totalFee, 0.001f)
    }
}

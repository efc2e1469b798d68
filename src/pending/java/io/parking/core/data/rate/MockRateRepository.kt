/*
 * Builds a fixed Rate whose blocks are laid end to end in time, starting from the current moment.
 * Each block's start is computed with the same chain of offsets as the previous block's end, so
 * the blocks leave no gaps and do not overlap. Every timestamp is an ISO offset string derived
 * from one captured now.
 */
package io.parking.core.data.rate

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class MockRateRepository {

    /**
     * With now at 10:00, the timeline runs as follows: free 10:00–12:00; $5 flat until 12:00 two
     * days later; variable 12:00–13:00; two $10 flat blocks of 6 hours each, ending at 01:00 the
     * next day; closed for one minute; then undefined until 02:01.
     */
    private fun getMockRateData(): Rate {
        // Capturing now once keeps every block boundary consistent. Calling now() again for each
        // block would let adjacent boundaries drift apart.
        val now =
            OffsetDateTime.now()
        // ISO_OFFSET_DATE_TIME keeps the zone offset in each string, so a parser can recover the
        // exact instant.
        val strFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val start = now.format(strFormat)
        val end =
            now.plusHours(2).format(strFormat)

        val freeBlock = Rate.Block(
            label = "Free",
            shortLabel = "Free",
            state = "free",
            rate = 0.0f,
            time_start = start,
            time_end = end
        )

        val flatBlock = Rate.Block(
            label = "$5",
            shortLabel = "$5",
            state = "flat",
            rate = 5f,
            time_start =
                now.plusHours(2).format(strFormat),
            time_end =
                now.plusHours(2).plusDays(2).format(strFormat)
        )

        // Unlike the other blocks, this one also sets state_label_id.
        val variableBlock = Rate.Block(
            label = "$2",
            shortLabel = "$2",
            state_label_id = 15,
            state = "variable",
            rate = 0.5f,
            time_start =
                now.plusHours(2).plusDays(2).format(strFormat),
            time_end =
                now.plusHours(2).plusDays(2).plusHours(1).format(strFormat)
        )

        // Only this chain passes a non-null first argument (7.0f). The three chains that follow
        // pass null.
        val variableChain = Rate.BlockChain(7.0f, listOf(freeBlock, flatBlock, variableBlock), "standard")

        val tenDollarBlockChain = Rate.BlockChain(null, listOf(
            Rate.Block(
                label = "$10",
                shortLabel = "$10",
                state = "flat",
                rate = 10f,
                time_start =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).
                        format(strFormat),
                time_end =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6).
                        format(strFormat)
            )
        ), "standard")

        val tenDollarBlockChain2 = Rate.BlockChain(null, listOf(
            Rate.Block(
                label = "$10",
                shortLabel = "$10",
                state = "flat",
                rate = 10f,
                time_start =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6).
                        format(strFormat),
                time_end =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6)
                        .plusHours(6).
                        format(strFormat)
            )
        ), "standard")

        // The closed block covers a single minute. The undefined block starts exactly at its end
        // and runs for one hour.
        val checkSignageBlockChain = Rate.BlockChain(null, listOf(
            Rate.Block(
                label = "Check Signage",
                shortLabel = "Check Signage",
                state = "closed",
                time_start =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6)
                    .plusHours(6).
                        format(strFormat),
                time_end =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6)
                    .plusHours(6).plusMinutes(1).
                        format(strFormat)
            ),
            Rate.Block(
                label = "Check Signage",
                shortLabel = "Check Signage",
                state = "undefined",
                time_start =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6)
                    .plusHours(6).plusMinutes(1).
                        format(strFormat),
                time_end =
                    now.plusHours(2).
                        plusDays(2).
                        plusHours(1).plusHours(6)
                    .plusHours(6).plusMinutes(1)
                    .plusHours(1).
                        format(strFormat)
            )
        ), "standard")

        // The 3900 free minutes equal 65 hours. The shortcut's 63 minutes matches its "1h3m"
        // label, since 60 + 3 = 63. generated_at calls now() again, so it can be a few moments
        // later than the block times.
        return Rate(
            block_chains = listOf(variableChain, tenDollarBlockChain, tenDollarBlockChain2, checkSignageBlockChain),
    time_zone_id = "America/New_York",
    total_charges = 0L,
    free_time_minutes = 3900L,
    shortcut_messages = listOf(Rate.Shortcut(message = "Test shortcut", label = "1h3m", short_label = "1h3m", minutes = 63, shortcut_id = 1f)),
    generated_at = OffsetDateTime.now()
        )
    }
}

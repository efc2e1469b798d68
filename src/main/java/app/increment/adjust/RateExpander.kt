/*
 * Builds the initial increment list from a Rate and ignores its input. Each block of each chain
 * becomes one increment, except variable blocks, which become a run of increment-sized slices.
 * blockChainIndex is the chain's position, and blockIndex is the block's position among all
 * chains' blocks, the index FitToDuration and TrimToDuration look blocks up by.
 */
package app.increment.adjust

import app.rate.Increment
import app.rate.IndexCalculator
import app.rate.Rate
import app.rate.Rate.Block
import app.rate.Rate.Block.BlockType

class RateExpander(private val rate: Rate) : Transformer {
    /**
     * Flat, closed, free and undefined blocks keep their full span and fee in a single increment.
     */
    private fun buildFixed(blockIndex: Int, block: Block, chainIndex: Int, timeZoneId: String): List<Increment> {

        return listOf(
            Increment(
                blockIndex = blockIndex,
                blockChainIndex = chainIndex,
                label = block.label,
                type = block.blockType,
                totalFee = 0F,
                startTime = IndexCalculator.parseDuration(block.startTime).toLong(),
                endTime = IndexCalculator.parseDuration(block.endTime).toLong(),
                timeZoneId = timeZoneId,
                parkingFee = block.parkingFee
            )
        )
    }

    private fun buildVariable(blockIndex: Int, block: Block, chainIndex: Int, timeZoneId: String): List<Increment> {


        // Variable blocks work in minutes, using parsed seconds divided by 60 and truncated.
        val startTime = IndexCalculator.parseSeconds(block.startTime) / 60L
        val endTime = IndexCalculator.parseSeconds(block.endTime) / 60L

        val dif = endTime - startTime
        val remainder = dif % block.increment

        // A block no longer than one increment stays whole at its full fee.
        if (dif <= block.increment) {
            return listOf(
                Increment(
                    blockIndex = blockIndex,
                    blockChainIndex = chainIndex,
                    label = block.label,
                    type = block.blockType,
                    totalFee = 0F,
                    startTime = startTime,
                    endTime = endTime,
                    timeZoneId = timeZoneId,
                    parkingFee = block.parkingFee
                )
            )
        }

        // Builds one slice per whole increment: start 0, end 70 and increment 30 give remainder 10
        // and offsets 0 and 30, so the slices are 0-30 and 30-60.
        val res = (0L..(dif - remainder - block.increment) step block.increment.toLong()).map {
            val start = startTime + it
            val end = start + block.increment
            Increment(
                blockIndex = blockIndex,
                blockChainIndex = chainIndex,
                label = block.label,
                type = block.blockType,
                totalFee = 0F,
                startTime = start,
                endTime = end,
                timeZoneId = timeZoneId,
                parkingFee = block.parkingFee
            )
        }.toMutableList()


        // If there is any remainder, add an increment with the proportional fee
        if (remainder > 0) {
            // The leftover slice pays its share of the fee: 10 of 30 minutes at 3.0 costs 1.0.
            val perMin = remainder.toFloat() / block.increment.toFloat()
            val proportionalFee = perMin * block.parkingFee
            res.add(
                Increment(
                    blockIndex = blockIndex,
                    blockChainIndex = chainIndex,
                    label = block.label,
                    type = block.blockType,
                    totalFee = 0F,
                    startTime = res.last().endTime,
                    endTime = res.last().endTime + remainder,
                    timeZoneId = timeZoneId,
                    parkingFee = proportionalFee
                )
            )
        }

        return res
    }

    /**
     * Null blockChains yields an empty list.
     */
    override fun transform(sourceIncrements: List<Increment>): List<Increment> =
        rate.blockChains?.flatMapIndexed { i, it ->
            val list = rate.blockChains.flatMap { it.blocks }
            it.blocks.flatMap { block ->
                when (block.blockType) {
                    // indexOf relies on equals, so equal blocks get the first matching position.
                    BlockType.FLAT, BlockType.CLOSED, BlockType.FREE, BlockType.UNDEFINED -> buildFixed(list.indexOf(block), block, i, rate.timezone)
                    BlockType.VARIABLE -> buildVariable(list.indexOf(block), block, i, rate.timezone)
                }
            }
        } ?: listOf()

}

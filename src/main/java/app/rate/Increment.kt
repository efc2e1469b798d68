/*
 * Holds one time span of a rate with its fee, mutable times, flags and running totals, which later
 * steps can update.
 */
package app.rate

data class Increment constructor(
	val blockIndex: Int,
	var blockChainIndex: Int,
	val label: String = "Test",
	val type: Rate.Block.BlockType,
	var startTime: Long,
	var endTime: Long,
	val timeZoneId: String,
	var isMin: Boolean = false,
	var isMax: Boolean = false,
	var isMaxFare: Boolean = false,
	var shouldSkip: Boolean = false,
	val parkingFee: Float,
	var totalDuration: Long = 0L,
	var totalFee: Float,
	var shortcuts: List<Rate.Shortcut> = listOf(),
) {
	
	val duration: Long
		get() = endTime - startTime
	
	/**
	 * Closed, undefined and free spans are not billable, so only flat and variable spans count.
	 */
	fun isBillable() = type != Rate.Block.BlockType.CLOSED &&
			type != Rate.Block.BlockType.UNDEFINED &&
			type != Rate.Block.BlockType.FREE
}

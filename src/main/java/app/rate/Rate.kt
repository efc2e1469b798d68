/*
 * Describes a parking rate as Gson reads it from snake_case JSON: chains of priced time blocks,
 * shortcuts, timezone and duration limits.
 */
package app.rate

import com.google.gson.annotations.SerializedName

data class Rate constructor(
	@SerializedName("block_chains")
	val blockChains: List<BlockChain>?,
	val currency: String,
	val shortcuts: List<Shortcut>?,
	val timezone: String,
	@SerializedName("is_open")
	val isOpen: Boolean,
	@SerializedName("created_at")
	val createdAt: String,
	@SerializedName("min_duration")
	val minDuration: Long,
	@SerializedName("max_duration")
	val maxDuration: Long,
) {
	
	data class Shortcut constructor(
		val description: String,
		val label: String,
		val name: String,
		val duration: Long,
		@SerializedName("parking_fee")
		val parkingFee: Float,
	)
	
	data class BlockChain constructor(
		@SerializedName("max_fare")
		var maxFare: Float?,
		val blocks: List<Block>,
		val type: String
	)
	
	data class Block constructor(
		val name: String,
		val label: String,
		val increment: Int,
		val type: String,
		@SerializedName("parking_fee")
		val parkingFee: Float,
		@SerializedName("start_time")
		var startTime: String,
		@SerializedName("end_time")
		var endTime: String,
	) {
		enum class BlockType(val key: String) {
			
			CLOSED("closed"),
			FREE("free"),
			FLAT("flat"),
			VARIABLE("variable"),
			UNDEFINED("undefined"),
		}
		
		/**
		 * Uppercases the string type to match an enum constant, so "flat" gives FLAT. An unknown
		 * value makes valueOf throw IllegalArgumentException, and the lookup runs again on each
		 * access.
		 */
		val blockType: BlockType get() = BlockType.valueOf(type.uppercase())
	}
}

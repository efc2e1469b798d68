package app.duration

import app.rate.Rate as Rate2
import io.parking.core.data.rate.Rate

/**
 * Converts a [Rate.Shortcut] object into a [Rate2.Shortcut] data transfer object.
 *
 * @return A [Rate2.Shortcut] containing the converted shortcut data
 */
fun Rate.Shortcut.toShortcutDto(): Rate2.Shortcut {
  // A missing duration becomes 0L, so the DTO duration is never null.
  return Rate2.Shortcut(
      description = description,
      label = label,
      name = name,
      duration = duration ?: 0L,
      parkingFee = parkingFee
  )
}

/**
 * Converts a [Rate.Block] object into a [Rate2.Block] data transfer object.
 *
 * @return A [Rate2.Block] containing the converted block data
 */
fun Rate.Block.toBlockDto(): Rate2.Block {
  return Rate2.Block(
      name = name,
      label = label,
      increment = increment,
      type = type().name,
      parkingFee = parkingFee,
      startTime = startTime,
      endTime = endTime
  )
}

/**
 * Converts a [Rate.BlockChain] object into a [Rate2.BlockChain] data transfer object.
 *
 * @return A [Rate2.BlockChain] containing the converted block chain data
 */
fun Rate.BlockChain.toBlockChainDto(): Rate2.BlockChain {
  val dtoMaxFare = maxFare
  // Every block is converted; maxFare and type are copied unchanged.
  val dtoBlocks = blocks.map { it.toBlockDto() }
  val dtoType = type
  return Rate2.BlockChain(
      maxFare = dtoMaxFare,
      blocks = dtoBlocks,
      type = dtoType
  )
}

/**
 * Converts a [Rate] object into a [Rate2] data transfer object.
 *
 * @return A [Rate2] containing the converted rate data with all nested objects converted
 */
fun Rate.toRateDto(): Rate2 {
  // Null blockChains or shortcuts stay null in the DTO rather than becoming empty lists.
  val dtoBlockChains = blockChains?.map { it.toBlockChainDto() }
  val dtoCurrency = currency
  val dtoShortcuts = shortcuts?.map { it.toShortcutDto() }
  val dtoTimezone = timezone
  val dtoIsOpen = isOpen
  // The DTO keeps createdAt as text in whatever form its toString() prints.
  val dtoCreatedAt = createdAt.toString()
  val dtoMinDuration = minDuration
  val dtoMaxDuration = maxDuration
  return Rate2(
      blockChains = dtoBlockChains,
      currency = dtoCurrency,
      shortcuts = dtoShortcuts,
      timezone = dtoTimezone,
      isOpen = dtoIsOpen,
      createdAt= dtoCreatedAt ,
      minDuration = dtoMinDuration,
      maxDuration = dtoMaxDuration,
  )
}

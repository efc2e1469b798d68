package app.rate

import io.parking.core.R

/** Colours of the rate picker's blocks, by block type. */
object ColorIds {
    val blockClosed = R.color.rate_picker_block_closed
    val blockFree = R.color.rate_picker_block_free
    val blockPaid = R.color.rate_picker_block_paid
    val blockUndefined = R.color.rate_picker_block_undefined
}

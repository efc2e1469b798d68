/*
 * A typed amount, kept in lists that Room stores as JSON.
 */
package io.parking.core.data.lineitem

data class LineItem(
    val type: String,
    val amount: Float
)

/*
 * Holds one selectable charge: a fee and a value, each in a currency string.
 */
package app.charge

data class ChargeOption(val fee: Float, val value: Float, val currency: String)

/*
 * Checks a Card's expiry and billing fields against the current local date, comparing its
 * two-digit year with the calendar year minus 2000.
 */
package io.parking.core.data.payments.cards

import org.threeten.bp.LocalDateTime

fun Card.expiresSoon(): Boolean {
  val now = LocalDateTime.now()
  // If now.monthValue is 3, month 4 gives 3 <= 3 and counts, month 5 does not.
  return year == now.year - 2000 && month - 1 <= now.monthValue
}
fun Card.isExpired(): Boolean {
  val now = LocalDateTime.now()
  return year < now.year - 2000 || (year == now.year - 2000 && month < now.monthValue)
}
fun Card.isMissingBillingInfo() : Boolean {
  return address.isNullOrEmpty() || city.isNullOrEmpty() || state.isNullOrEmpty()
}

/** [isExpired] as the payment lists read it. */
val Card.isExpired: Boolean @JvmName("isExpiredNow") get() = isExpired()

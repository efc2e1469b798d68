/*
 * Wraps a single nullable token string with no parsing or checks.
 */
package io.parking.core.data.user

data class PayPalToken(
    var token: String?
)

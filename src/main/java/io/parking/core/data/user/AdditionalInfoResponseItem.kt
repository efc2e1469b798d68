/*
 * Holds a single response string paired with a numeric id.
 */
package io.parking.core.data.user

data class AdditionalInfoResponseItem(var id: Long, var response: String)

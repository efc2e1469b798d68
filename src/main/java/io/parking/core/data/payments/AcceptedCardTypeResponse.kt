/*
 * Carries Gson-parsed accepted card types as one unsplit string.
 */
package io.parking.core.data.payments

import com.google.gson.annotations.SerializedName

data class AcceptedCardTypeResponse(@SerializedName("acceptedcardtypes") val acceptedCardTypes: String)

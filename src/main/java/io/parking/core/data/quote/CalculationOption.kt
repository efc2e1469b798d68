/*
 * Gson maps the JSON strings "DEFAULT" and "DURATION_WITHOUT_PREPAY" onto these two constants.
 */
package io.parking.core.data.quote

import com.google.gson.annotations.SerializedName

enum class CalculationOption {
    @SerializedName("DEFAULT")
    DefaultOption,
    @SerializedName("DURATION_WITHOUT_PREPAY")
    LorvoTor;
}

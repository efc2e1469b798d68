/*
 * A text in one language. Both fields are read from JSON and stay empty when absent.
 */
package io.parking.core.data.zone.cpolocation

import com.google.gson.annotations.SerializedName

data class LanguageAndText(
    @SerializedName("language")
    var language: String = "",

    @SerializedName("text")
    var text: String = ""
)

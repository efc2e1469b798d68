/*
 * A titled link read from JSON by Gson; either field may be absent.
 */
package io.parking.core.data

import com.google.gson.annotations.SerializedName

data class InAppLink(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
)

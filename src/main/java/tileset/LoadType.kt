/*
 * Gson-mapped load types, each constant carrying its serialized string.
 */
package tileset

import com.google.gson.annotations.SerializedName

enum class LoadType(val value: String) {
    @SerializedName("partial") PARTIAL("partial"),
    @SerializedName("full") FULL("full")
}

/*
 * Gson-mapped style bundle kinds; each constant's value equals its serialized name.
 */
package tileset

import com.google.gson.annotations.SerializedName

enum class StyleBundleType(val value: String) {
    @SerializedName("style") STYLE("style"),
    @SerializedName("sprite") SPRITE("sprite"),
    @SerializedName("sources") SOURCES("sources")
}

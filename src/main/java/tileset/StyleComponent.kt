/*
 * Gson-mapped style parts; SOURCE serializes as singular "source", unlike StyleBundleType's plural
 * "sources".
 */
package tileset

import com.google.gson.annotations.SerializedName

enum class StyleComponent(val value: String) {
    @SerializedName("style") STYLE("style"),
    @SerializedName("sprite") SPRITE("sprite"),
    @SerializedName("source") SOURCE("source"),
    @SerializedName("tile") TILE("tile"),
    @SerializedName("glyphs") GLYPHS("glyphs")
}

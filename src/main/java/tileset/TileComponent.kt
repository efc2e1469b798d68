/*
 * Gson-mapped tile parts, each value equal to its serialized name.
 */
package tileset

import com.google.gson.annotations.SerializedName

enum class TileComponent(val value: String) {
    @SerializedName("metadata") METADATA("metadata"),
    @SerializedName("tile") TILE("tile")
}

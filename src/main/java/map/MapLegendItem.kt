package map

import app.config.LocalizedMessage
import com.google.gson.annotations.SerializedName

/** One entry of the map legend: its label in each language and its icon (a URL, or a drawable id). */
data class MapLegendItem(
    @SerializedName("localizedMessages") val messages: List<LocalizedMessage>,
    @SerializedName("iconUrl") val iconUrl: String,
    @SerializedName("iconRes") val iconRes: Int,
)

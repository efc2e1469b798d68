/*
 * Wraps a Properties payload for Gson, adding an event field set to the cue name plus "_played".
 */
package haptics.events

import com.google.gson.annotations.SerializedName

class PlayedEvent(@SerializedName("properties") val properties: Properties) {
    @SerializedName("event")
    private val event = "${properties.cueName}_played"
}

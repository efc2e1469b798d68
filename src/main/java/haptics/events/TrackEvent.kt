/*
 * Carries one cue playback's outcome: cue type, status code, cue name and version, volume, and
 * haptics enabled, supported and status values.
 */
package haptics.events

import sonic.CueType

data class TrackEvent(
    val sonicType: CueType,
    val statusCode: Int,
    val hapticsAnalytics: HapticsAnalytics,
    val cueName: String,
    val cueVersion: String,
    val volumeLevel: Int
) {

    data class HapticsAnalytics(
        val isEnabled: Boolean,
        val isSupported: Boolean,
        val hapticsStatus: Int
    )
}

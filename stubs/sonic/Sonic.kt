// Stands in for the Mastercard Sonic SDK (sound and animation cues played when a Mastercard is used), which no
// registry serves: a cue is prepared and played at once, with no sound or animation, and its listeners are told so.
package sonic

import android.content.Context
import android.view.View
import cuelisteners.CueCompletionListener
import cuelisteners.CuePreparedListener

enum class CueType { SOUND_AND_ANIMATION, SOUND_ONLY, ANIMATION_ONLY }

enum class CueEnvironment { PRODUCTION, SANDBOX }

/** The merchant the cues are played for. */
data class SonicMerchant(val merchantId: String, val country: String, val city: String)

class SonicController {
    /** Prepares the cue [cueName]; the listener hears status 0 (prepared). */
    fun playCue(type: CueType, cueName: String, environment: CueEnvironment, merchant: SonicMerchant,
                context: Context, listener: CuePreparedListener) {
        listener.onPrepared(0)
    }

    /** Plays the prepared cue on [view]; the listener hears status 0 (completed). */
    fun playOnView(view: View?, listener: CueCompletionListener) {
        listener.onComplete(0)
    }
}

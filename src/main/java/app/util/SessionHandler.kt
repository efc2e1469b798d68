package app.util

import io.parking.core.data.user.User
import session.HelpshiftSessionHandler

/** The signed-in user's session: support chat login for the user, and whether onboarding has run. */
interface SessionHandler {

    fun helpshiftLogin(user: User)

    /**
     * The companion delegates to HelpshiftSessionHandler, so SessionHandler.helpshiftLogin calls
     * go to that object.
     */
    companion object : SessionHandler by HelpshiftSessionHandler {
        // Kept in memory only, so it starts false in every new process.
        var onboarded = false
            private set

        /** Stores the signed-in user for the session. */
        fun setUser(user: User) {
            helpshiftLogin(user)
        }

        fun markOnboarded() {
            onboarded = true
        }
    }
}

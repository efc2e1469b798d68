package session

import app.util.SessionHandler
import io.parking.core.data.user.User
import support.SupportChat

/** Logs the signed-in user in to the support chat. */
object HelpshiftSessionHandler : SessionHandler {
    override fun helpshiftLogin(user: User) {
        SupportChat.login(user.id?.toString(), user.email)
    }
}

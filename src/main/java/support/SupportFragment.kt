/*
 * Once the view is bound, observes the user from `UserRepository`. Each emission with data passes
 * the user to `SessionHandler.setUser` and writes a label naming the chat user.
 */
package support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.util.SessionHandler
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.reObserve
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import javax.inject.Inject

/** The support screen: the Helpshift chat, logged in as the signed-in user. */
class SupportFragment : BaseController() {

    /**
     * Must be injected before `onViewBound`, or reading this `lateinit` property throws.
     */
    @Inject
    lateinit var userRepository: UserRepository

    override fun getScreenName(): String = "support"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.screen_support, container, false)

    override fun onViewBound(view: View) {
        userRepository.load().reObserve(this, Observer { resource: Resource<User> ->
            val user = resource.data ?: return@Observer
            SessionHandler.setUser(user)
            // The label uses `SupportChat.email`, else the user's phone, else
            // `SupportChat.userId`, else an empty string; it reads SupportChat after `setUser` has
            // run.
            view.findViewById<TextView>(R.id.support_chat_user).text =
                getString(R.string.support_chat_user, SupportChat.email ?: user.phone ?: SupportChat.userId ?: "")
        })
    }
}

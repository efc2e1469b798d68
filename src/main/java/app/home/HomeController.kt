/*
 * Holds an empty frame and, once attached, reads the signed-in state once and hands the activity
 * to the navigator.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.Navigator
import app.ui.binding.HolderFrameBinding
import base.BaseController
import io.parking.core.data.auth.AuthClient
import javax.inject.Inject

/** Where the start goes on once the terms are accepted: the main screen when signed in, sign-in otherwise. */
class HomeController(args: Bundle = Bundle()) : BaseController(args) {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var authClient: AuthClient

    override fun getScreenName(): String = "home"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        HolderFrameBinding.inflate(inflater, container, false).root

    override fun onAttach() {
        // Nothing happens when the controller has no activity yet.
        val activity = activity ?: return
        // first(false) takes only the first signed-in value and treats a stream that ends empty as
        // signed out; the subscription is kept in disposables.
        disposables.add(authClient.isLoggedIn().first(false).subscribe { loggedIn ->
            if (loggedIn) navigator.openPagerAndFinish(activity) else navigator.startOnBoarding(activity)
        })
    }
}

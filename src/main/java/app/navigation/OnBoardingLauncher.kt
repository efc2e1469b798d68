/*
 * Starts other activities for a given activity. One method opens onboarding with its login
 * parameters as intent extras, then closes the caller with a fade; the other opens the app's store
 * listing, falling back to the web page.
 */
package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import io.parking.core.R
import io.parking.core.data.auth.AuthService
import io.parking.core.ui.activities.onboarding.OnBoardingActivity

class OnBoardingLauncher {
    fun launchOnBoarding(activity: Activity?, fbAvailable: Boolean, skipToPin: Boolean, loginId: String = "", authMethod: AuthService.Method = AuthService.Method.PHONE, token: String = "") {
        // A null activity throws IllegalStateException instead of doing nothing.
        if (activity == null) throw IllegalStateException("Activity cannot be null!")

        activity.startActivity(
            Intent(activity, OnBoardingActivity::class.java).apply {
                // All five extras are always set, with the defaults included when the caller omits
                // them.
                putExtra("fbAvailable", fbAvailable)
                putExtra("skipToPin", skipToPin)
                putExtra("loginId", loginId)
                // The method travels as its enum name, a String extra, not as the enum itself.
                putExtra("authMethod", authMethod.name)
                putExtra("token", token)
            }
        )
        activity.finish()
        // Called right after finish, this sets the transition: no enter animation (0) and the
        // fade-out for the closing activity.
        activity.overridePendingTransition(0, R.anim.anim_fade_out)
    }

    fun openStoreListing(activity: Activity?) {
        if (activity == null) throw IllegalStateException("Activity cannot be null!")

        val packageName = activity.packageName

        try {
            // The market: URI is tried first, and the package name comes from the running app.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // No Play Store app installed, fall back to the web listing
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}

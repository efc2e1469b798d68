/*
 * Implements EventLogger by forwarding to the FirebaseAnalytics instance fetched once from the
 * given context.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(context: Context) : EventLogger {
  private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

  override fun logEvent(eventName: String, bundle: Bundle?) {
    firebaseAnalytics.logEvent(eventName, bundle)
  }

  /**
   * Screen views are sent as the standard SCREEN_VIEW event; a null screenClass is put into the
   * bundle as null.
   */
  override fun logScreenView(activity: Activity, screenName: String, screenClass: String?) {
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
  }
}

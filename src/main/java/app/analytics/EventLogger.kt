/*
 * Abstracts analytics logging: generic events with an optional bundle, plus screen views.
 */
package app.analytics

import android.app.Activity
import android.os.Bundle

interface EventLogger {
  fun logEvent(eventName: String, bundle: Bundle? = null)
  fun logScreenView(activity: Activity, screenName: String, screenClass: String?)
}

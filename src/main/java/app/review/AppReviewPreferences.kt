/*
 * Reads and writes review prompt counters in SharedPreferences; both getters return 0 until a
 * value has been stored.
 */
package app.review

import android.content.SharedPreferences

class AppReviewPreferences(private val preferences: SharedPreferences) {

  fun getLastInstantAsked() = preferences.getLong("last_instant_asked", 0)

  fun getSessionCount() = preferences.getInt("appreview_session_count", 0)

  fun setSessionCount(count: Int) {
    preferences.edit().putInt("appreview_session_count", count).apply()
  }

}

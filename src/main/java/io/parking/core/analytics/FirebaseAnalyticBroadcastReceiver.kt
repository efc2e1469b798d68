/*
 * Logs a Firebase Analytics event named by one intent extra, with parameters taken from a bundle
 * extra.
 */
package io.parking.core.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticBroadcastReceiver:BroadcastReceiver() {
    companion object {
        private const val KEY_EVENT_NAME = "KEY_EVENT_NAME"
        private const val KEY_BUNDLE = "KEY_BUNDLE"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Despite its name, this holds the event name string.
        var bundle = intent?.getStringExtra(KEY_EVENT_NAME)
        var params = intent?.getBundleExtra(KEY_BUNDLE)
        // If the context, the name or the bundle is missing, the broadcast is dropped without
        // logging anything.
        if (context!=null && bundle != null && params != null) {
            FirebaseAnalytics.getInstance(context).logEvent(bundle, params)
        }
    }
}

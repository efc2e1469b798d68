/*
 * Exposes the default FirebaseMessaging instance as an AppComponent extension property.
 */
package messaging

import di.AppComponent
import com.google.firebase.messaging.FirebaseMessaging

val AppComponent.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

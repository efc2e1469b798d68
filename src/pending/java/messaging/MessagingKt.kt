package messaging

import app.component.AppComponent
import com.google.firebase.messaging.FirebaseMessaging

val AppComponent.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()

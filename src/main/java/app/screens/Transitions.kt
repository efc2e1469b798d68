package app.screens

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/** Fades the screen in and out; the screen below stays in place unless [removesFromViewOnPush]. */
fun RouterTransaction.withFadeTransitions(removesFromViewOnPush: Boolean = true): RouterTransaction =
    pushChangeHandler(FadeChangeHandler(removesFromViewOnPush))
        .popChangeHandler(FadeChangeHandler(removesFromViewOnPush))

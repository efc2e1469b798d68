package app.screens

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler

/** The transaction with a fade in and out. */
fun RouterTransaction.withFadeTransitions(): RouterTransaction =
    pushChangeHandler(FadeChangeHandler()).popChangeHandler(FadeChangeHandler())

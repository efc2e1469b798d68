package io.parking.core.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine contexts the app runs its work on.
 */
interface CoroutineContextProvider {
    val io: CoroutineContext
    val default: CoroutineContext
    val main: CoroutineContext
        get() = Dispatchers.Main
}

/*
 * Hands out the platform IO and Default coroutine dispatchers through the CoroutineContextProvider
 * interface.
 */
package io.parking.core.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class AppContext : CoroutineContextProvider {

    /**
     * Getters read the fields below on each call, so their later declaration order does not
     * matter.
     */
    override val io: CoroutineContext
        get() = ioDispatcher
    override val default: CoroutineContext
        get() = defaultDispatcher

    private val ioDispatcher = Dispatchers.IO
    private val defaultDispatcher = Dispatchers.Default
    private val mainDispatcher = Dispatchers.Main

}

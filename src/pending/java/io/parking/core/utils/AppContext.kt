package io.parking.core.utils

import Rb.a0_2
import kotlin.coroutines.CoroutineContext

class AppContext : CoroutineContextProvider {

    override val io: CoroutineContext
        get() = ioDispatcher
    override val default: CoroutineContext
        get() = defaultDispatcher

    private val ioDispatcher = a0_2.b()
    private val defaultDispatcher = a0_2.c()
    private val mainDispatcher = a0_2.a()

}

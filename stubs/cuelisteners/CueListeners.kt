// Stands in for the listeners of the Mastercard Sonic SDK (see stubs/sonic/Sonic.kt).
package cuelisteners

interface CuePreparedListener {
    fun onPrepared(status: Int)
}

interface CueCompletionListener {
    fun onComplete(status: Int)
}

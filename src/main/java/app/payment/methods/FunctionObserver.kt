/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow that function, so
 * two wrappers of the same function count as one observer.
 */
package app.payment.methods

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards changes to a function and is compared by that function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter can be equal, not only this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

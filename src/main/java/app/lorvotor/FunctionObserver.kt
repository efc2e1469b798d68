/*
 * Wraps a plain function as a LiveData Observer. Two wrappers count as equal whenever they hold
 * the same function, so a new wrapper built from a registered function matches the earlier one in
 * any lookup by equals.
 */
package app.lorvotor

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards values to a function; equality follows the wrapped function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate())
    }

    /**
     * The hash comes from the same delegate that equals compares, so equal wrappers always hash
     * alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}

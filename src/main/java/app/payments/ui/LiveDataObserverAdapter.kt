/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards each value to the lambda. Equality
 * and hashing follow the wrapped lambda.
 */
package app.payments.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters wrapping the same function are equal, so LiveData can find an existing observer
     * when asked to remove a newly built wrapper.
     */
    override fun equals(other: Any?): Boolean {
        val fAdapter = other as? FunctionAdapter
        return if (other !is Observer<*> || fAdapter !is FunctionAdapter) false else getFunctionDelegate() == fAdapter.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

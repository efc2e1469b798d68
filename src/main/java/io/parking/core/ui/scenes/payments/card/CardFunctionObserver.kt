/*
 * A generic LiveData observer that passes each value to a wrapped function.
 */
package io.parking.core.ui.scenes.payments.card

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CardFunctionObserver<T>(private val function: (T) -> Unit) :
  Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(t: T) {
    function.invoke(t)
  }

  override fun equals(other: Any?): Boolean {
    // It is equal to any observer adapter that wraps the same function, and hashCode matches, so
    // such wrappers compare alike.
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}

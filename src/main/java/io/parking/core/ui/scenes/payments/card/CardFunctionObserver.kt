package io.parking.core.ui.scenes.payments.card

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CardFunctionObserver(private val function: (Any?) -> Unit) :
  Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(t: Any?) {
    function.invoke(t)
  }

  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}

package io.parking.core.ui.scenes.payments.card

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CardFunctionObserver(private val function: (Any?) -> Unit) :
  Observer<Any?>, FunctionAdapter {
  override val functionDelegate = function

  override fun onChanged(t: Any?) {
    function.invoke(t)
  }

  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}

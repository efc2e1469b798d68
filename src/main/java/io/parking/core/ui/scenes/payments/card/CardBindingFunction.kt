/*
 * A singleton function that binds a view to its add-card view binding.
 */
package io.parking.core.ui.scenes.payments.card

import android.view.View
import app.ui.binding.AddCardFormBinding as ViewAddCardBinding

object CardBindingFunction : (View) -> ViewAddCardBinding {
  override fun invoke(it: View) = ViewAddCardBinding.bind(it)
}

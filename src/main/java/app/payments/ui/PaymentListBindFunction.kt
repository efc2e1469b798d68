/*
 * A stateless function that binds an already inflated view to the toolbar list binding, which is
 * imported under the payment list name.
 */
package app.payments.ui

import android.view.View
import app.ui.binding.StatusToolbarListBinding as ViewPaymentListBinding

object PaymentListBindFunction : (View) -> ViewPaymentListBinding {
    override fun invoke(view: View): ViewPaymentListBinding {
        return ViewPaymentListBinding.bind(view)
    }
}

package app.payments.ui

import android.view.View
import io.parking.core.databinding.ViewPaymentListBinding

object PaymentListBindFunction : (View) -> ViewPaymentListBinding {
    override fun invoke(view: View): ViewPaymentListBinding {
        return ViewPaymentListBinding.bind(view)
    }
}

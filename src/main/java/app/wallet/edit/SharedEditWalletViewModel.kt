package app.wallet.edit

import androidx.lifecycle.ViewModel
import payment.PaymentMethod

/** Hands the payment method picked in the payment methods list back to the edit-wallet screen of the same activity. */
class SharedEditWalletViewModel : ViewModel() {
    /** Picked for auto-reload. */
    var newPaymentMethod: PaymentMethod? = null
    var isPaymentChanged = false

    /** Picked as the wallet's payment method. */
    var pendingPaymentMethod: PaymentMethod? = null
    var isPendingPaymentSet = false
}

package payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.wallet.Wallet

/** Shared by the screens of one activity: the wallet picked to pay with. */
class PaymentSharedViewModel : ViewModel() {
    val walletLiveData = MutableLiveData<Wallet?>()

    fun setWallet(wallet: Wallet?) {
        walletLiveData.value = wallet
    }
}

package payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the screens of one activity: set true when a wallet was bought or topped up. */
class PurchaseWalletSharedViewModel : ViewModel() {
    val showWalletLiveData = MutableLiveData<Boolean>()
}

package app.payments.ui

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

class LoadingViewModel : ViewModel() {

    fun getLoading() = loading

    private val loading = SingleLiveEvent<Boolean>()


}

/*
 * Passes the repository's PayPal token resource through unchanged while mirroring its status into
 * isLoading. The flag is true during LOADING and false otherwise.
 */
package app.paypal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.user.PayPalToken
import io.parking.core.data.user.UserRepository

class PayPalViewModel(private val repository: UserRepository) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()

    init {
        isLoading.postValue(false)
    }

    /**
     * Each call maps a fresh repository LiveData. The mapping runs for emitted values only while
     * the result is observed.
     */
    fun getPayPalTokenLiveData(): LiveData<Resource<PayPalToken>> {
        return repository.getPayPalToken().map() {
            when (it.status) {
                Status.LOADING -> {
                    isLoading.postValue(true)
                }
                else -> {
                    isLoading.postValue(false)
                }
            }
            it
        }
    }
}

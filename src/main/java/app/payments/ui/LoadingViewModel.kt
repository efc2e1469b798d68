/*
 * Holds a single Boolean loading event that screens set and observe.
 */
package app.payments.ui

import androidx.lifecycle.ViewModel
import app.util.SingleLiveEvent

class LoadingViewModel : ViewModel() {


    val loading = SingleLiveEvent<Boolean>()


}

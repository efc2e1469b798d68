/*
 * ViewModel holding one writable Boolean LiveData that starts with no value.
 */
package app.lorvotor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingViewModel : ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
}

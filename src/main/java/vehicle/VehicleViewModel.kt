package vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jurisdiction.JurisdictionOption

/** The state or province picked on the card screen for the card's billing address. */
class VehicleViewModel : ViewModel() {
    private val jurisdiction = MutableLiveData<JurisdictionOption>()

    val selectedJurisdiction: LiveData<JurisdictionOption> get() = jurisdiction

    fun setSelectedJurisdiction(option: JurisdictionOption) {
        jurisdiction.value = option
    }
}

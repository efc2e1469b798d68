package app.country

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The country (ISO code) picked in [CountryPickerFragment], shared through the activity. */
class CountryCodeViewModel : ViewModel() {
    val countryCode = MutableLiveData<String>()
}

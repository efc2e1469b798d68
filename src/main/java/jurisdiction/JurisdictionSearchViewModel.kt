/*
 * Each setter stores its input and reruns update, which rebuilds the options from the stored
 * countries, recommended codes, user country and query. The setters can therefore come in any
 * order, and the latest values win.
 */
package jurisdiction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.jurisdiction.Jurisdiction
import io.parking.core.data.jurisdiction.JurisdictionRepository
import java.util.Locale

/**
 * The jurisdictions a person can pick (the states or provinces of each country, or the country itself
 * where it has none), kept to the recommended countries, filtered by the typed query, with the user's
 * country first.
 */
class JurisdictionSearchViewModel(
    jurisdictionRepository: JurisdictionRepository,
    val settingsState: ConfigRepository,
) : ViewModel() {

    val jurisdictions: LiveData<Resource<List<Jurisdiction>>> = jurisdictionRepository.loadCountries()

    private val mutableOptions = MutableLiveData<List<JurisdictionOption>>()
    val options: LiveData<List<JurisdictionOption>> = mutableOptions

    private var all: List<Jurisdiction> = emptyList()
    private var query: String = ""
    private var country: String? = null
    private var recommended: List<String> = emptyList()

    fun setJurisdictions(jurisdictions: List<Jurisdiction>) {
        all = jurisdictions
        update()
    }

    fun setQuery(query: String) {
        this.query = query
        update()
    }

    fun setCountry(countryCode: String) {
        country = countryCode
        update()
    }

    fun setRecommendedCountries(countries: List<String>) {
        recommended = countries.filter { it.isNotBlank() }
        update()
    }

    private fun update() {
        val countries = all.filter { recommended.isEmpty() || it.code in recommended }
            .sortedBy { if (it.code == country) -1 else recommended.indexOf(it.code) }
        // Splitting on spaces and dropping blanks means a blank query matches every option, since
        // all over no words is true.
        val words = query.lowercase(Locale.ROOT).split(" ").filter { it.isNotBlank() }
        // A subdivision code like US-NY yields NY, and a code without a hyphen is kept whole. A
        // country with no subdivisions becomes one option of its own.
        mutableOptions.value = countries.flatMap { c ->
            c.subdivisions?.takeIf { it.isNotEmpty() }
                ?.map { s -> JurisdictionOption(s.name, s.code.split("-").getOrElse(1) { s.code }, c.code) }
                ?: listOf(JurisdictionOption(c.name, c.code, null))
        }.filter { option -> words.all { option.toString().lowercase(Locale.ROOT).contains(it) } }
    }
}

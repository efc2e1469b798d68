/*
 * Shows every ISO country as a single-choice list ordered by its name in the device's language,
 * with the code given to newInstance already checked. A tap hands the chosen ISO code to the
 * target controller, if it implements CountrySelectedListener, and then pops the picker off its
 * router.
 */
package app.country

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import base.BaseController
import com.bluelinelabs.conductor.Controller
import java.util.Locale

/** The country list as a screen: the one tapped goes to the target screen's listener and the picker closes. */
class CountryPicker(args: Bundle) : BaseController(args) {

    interface CountrySelectedListener {
        fun onCountrySelected(countryCode: String?)
    }

    override fun getScreenName(): String = "country_picker"

    override fun injectDependencies() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Sorting the codes by display name keeps isos in the same order as the names shown, so a
        // tapped position indexes straight back to its code; in an English locale, for example,
        // "DE" sorts under "Germany".
        val isos = Locale.getISOCountries().sortedBy { Locale("", it).displayCountry }
        return ListView(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, isos.map { Locale("", it).displayCountry })
            setItemChecked(isos.indexOf(args.getString(KEY_COUNTRY_ISO)), true)
            setOnItemClickListener { _, _, position, _ ->
                (targetController as? CountrySelectedListener)?.onCountrySelected(isos[position])
                // When the picker sits inside a parent controller, the parent is popped, so the
                // whole screen closes.
                val shown = parentController ?: this@CountryPicker
                shown.router.popController(shown)
            }
        }
    }

    companion object {
        private const val KEY_COUNTRY_ISO = "KEY_COUNTRY_ISO"

        fun newInstance(countryIso: String, target: Controller): CountryPicker =
            CountryPicker(Bundle().apply { putString(KEY_COUNTRY_ISO, countryIso) }).also { it.targetController = target }
    }
}

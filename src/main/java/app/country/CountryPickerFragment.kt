/*
 * A fragment form of the country list, with the same ordering and single-choice rows as
 * CountryPicker. The picked ISO code is written to the activity-scoped CountryCodeViewModel, so
 * any screen observing it gets the value, and then the fragment manager pops its back stack.
 */
package app.country

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

/** Lists the countries; the one tapped goes to the activity's [CountryCodeViewModel] and the picker closes. */
class CountryPickerFragment : Fragment() {

    companion object {
        fun newInstance(countryIso: String): CountryPickerFragment {
            val args = Bundle()
            args.putString("KEY_COUNTRY_ISO", countryIso)
            return CountryPickerFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isos = Locale.getISOCountries().sortedBy { Locale("", it).displayCountry }
        return ListView(inflater.context).apply {
            setBackgroundColor(Color.WHITE)
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, isos.map { Locale("", it).displayCountry })
            setItemChecked(isos.indexOf(arguments?.getString("KEY_COUNTRY_ISO")), true)
            setOnItemClickListener { _, _, position, _ ->
                ViewModelProvider(requireActivity())[CountryCodeViewModel::class.java].countryCode.value = isos[position]
                parentFragmentManager.popBackStack()
            }
        }
    }
}

/*
 * Binds one row per zone option and reuses recycled rows; each row shows the name, the operator
 * when allowed, and a check on selected options.
 */
package zonelist

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.parking.core.R

/** Rows of the multi-zone choice: the zone's name, its operator where asked for, and the check of the picked one. */
class ZoneListAdapter(
    private val activity: AppCompatActivity,
    private val showOperatorName: Boolean?,
    private val options: List<ZoneOption>
) : ArrayAdapter<ZoneOption>(activity, R.layout.zone_option_row, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, so every field below is set again and no old values
        // remain.
        val view = convertView ?: activity.layoutInflater.inflate(R.layout.zone_option_row, parent, false)
        val option = options[position]
        // An empty zone name falls back to the zone number.
        view.findViewById<TextView>(R.id.tvZoneName).text = option.zone.name.ifEmpty { option.zone.number }
        view.findViewById<TextView>(R.id.tvOperatorName).apply {
            text = option.zone.operatorName
            // A null `showOperatorName` counts as false, and an empty operator name also hides the
            // line.
            visibility = if (showOperatorName == true && option.zone.operatorName.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // INVISIBLE keeps the check's space, so names line up whether or not the option is picked.
        view.findViewById<ImageView>(R.id.imgSelect).visibility = if (option.selected) View.VISIBLE else View.INVISIBLE
        return view
    }
}

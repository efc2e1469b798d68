/*
 * Builds a bottom sheet that describes a charging point. The caller sets zone and evSession, and
 * then createSheet reads them once. It derives display strings from the session's connectors and
 * fills an inflated layout with them. The power value comes from the smallest connector, ordered
 * by voltage and then amperage. The supply line names AC and then DC, each at most once. The
 * confirm button invokes the constructor's callback and is visible only when the session status
 * counts as available.
 */
package app.sheet

import app.session.order.clicksThrottled
import app.session.order.formatConnectorStandards
import app.session.order.isStatusAvailable
import app.util.FormatUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.cpolocation.Connectors
import io.parking.core.data.zone.cpolocation.EvSes
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.R

/**
 * The callback fires only from the confirm button. Values assigned to zone or evSession after
 * createSheet do not change a sheet that was already built.
 */
class ConnectorSheet(private val context : Context, private val callback : () -> Unit) {

    private var layoutRes: Int = R.layout.include_connector_sheet
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var zone : Zone? = null
    var evSession : EvSes? = null

    /**
     * These are key selectors for compareBy: voltage is compared first and amperage breaks ties. A
     * null key sorts before any value, so a connector with no voltage counts as smallest and then
     * leaves kwString null.
     */
    private object ConnectorVoltageKey : (Connectors) -> Comparable<*>? {
        override fun invoke(connector: Connectors) = connector.voltage
    }

    private object ConnectorAmperageKey : (Connectors) -> Comparable<*>? {
        override fun invoke(connector: Connectors) = connector.amperage
    }

    /** Creates and returns fully-initialized ConnectorSheet dialog */
    fun createSheet() : BottomSheetDialog {
        //  Connector with the lowest voltage.
        val smallestConnector : Connectors? = evSession?.connectors?.minWith(compareBy( ConnectorVoltageKey, ConnectorAmperageKey))

        //  Compile string representation of the connectors standards.
        val connectorStandards : String? = evSession?.connectors?.formatConnectorStandards( context)

        //  Compile formatted string representing the product values.
        val kwString : String? = smallestConnector?.voltage?.let { voltage ->
            smallestConnector.amperage?.let { amperage ->
                context.getString(R.string.balance_value_format,
                    FormatUtils.formatProductValue( voltage.toInt(), amperage.toInt()) )
            }
        }

        //  Compile the string representing the types of phases used in the zone.
        val phaseString : String? = evSession?.connectors?.let { connectors ->
            var string = ""

            // The AC label is added once if any connector has an AC power type, and then the DC
            // label once. For example, [DC, AC_1_PHASE] gives the AC text, a comma, then the DC
            // text.
            if( connectors.isNotEmpty()) {
                loop@for (c in connectors) {
                    when(c.powerType) {
                        "AC_3_PHASE", "AC_2_PHASE", "AC_1_PHASE" -> {
                            string += context.getString(R.string.ac_phase) + ", "
                            break@loop
                        }
                    }
                }
            }

            if( connectors.isNotEmpty()) {
                loop@for (c in connectors) {
                    when(c.powerType) {
                        "DC" -> {
                            string += context.getString(R.string.dc_phase) + ", "
                            break@loop
                        }
                    }
                }
            }

            // Removes the trailing ", ". When nothing matched, the string stays "", because
            // dropLast never goes below empty.
            string.dropLast(2)
        }

        //  Main container
        val containerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // The container is vertical. The layout is inflated against it, for its layout params, but
        // is not attached until addView.
        val bottomSheetDialog = BottomSheetDialog(context, R.style.ProvisioningBottomSheetDialog).apply {
            setContentView(containerLayout)
        }

        //  Inflate layout and add to container
        val layout = inflater.inflate(
            layoutRes,
            containerLayout, false)
        containerLayout.addView(layout)

        //  Initialise sheet
        layout.findViewById<TextView>(
            R.id.connector_sheet_ref)?.text = evSession?.physicalReference
        // Each lookup uses ?., so a view missing from the layout is skipped. A null value leaves
        // the TextView empty.
        layout.findViewById<TextView>(
            R.id.connector_sheet_zone_number)?.text = zone?.number
        layout.findViewById<TextView>(
            R.id.connector_sheet_zone_name)?.text = zone?.name
        layout.findViewById<TextView>(
            R.id.connector_sheet_address)?.text = zone?.location?.address
        layout.findViewById<TextView>(
            R.id.supply_type_text)?.text = phaseString
        layout.findViewById<TextView>(
            R.id.provisioning_list_balance)?.text = kwString
        layout.findViewById<TextView>(
            R.id.connector_sheet_supply_text)?.text = connectorStandards

        // Info icon
        val iconsLayout: LinearLayout? = layout.findViewById<LinearLayout>(
            R.id.connector_information_icons)
        // The info icons are always hidden on this sheet.
        iconsLayout?.visibility = View.GONE

        layout.findViewById<ImageView>(
            R.id.connector_sheet_close)?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        //  Initialise confirm button.
        layout.findViewById<AlphaButton>(
            R.id.connector_sheet_confirm).apply {

            // Visibility comes from the isStatusAvailable extension on the session's status, even
            // when evSession is null.
            visibility = if (evSession?.status().isStatusAvailable) {
                View.VISIBLE
            }
            else {
                View.GONE
            }

            // Clicks that pass the clicksThrottled stream with a 5000 ms argument each invoke the
            // callback.
            clicksThrottled(5000L).subscribe {
                callback()
            }
        }

        // The dialog is returned unshown, so the caller must call show().
        return bottomSheetDialog
    }

}

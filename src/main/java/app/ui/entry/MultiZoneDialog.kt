/*
 * Shows a dialog that lets the user pick one of several zones sharing the zone number currently
 * shown in the fragment's title view. showZoneOptionsState is the entry point: unless the
 * fragment's zoneEntered flag is set, showMultiZoneDialog inflates the layout, builds the dialog,
 * logs the alert, wires it through setUpZoneOptions, shows it and sets the flag. setUpZoneOptions
 * wraps each Zone in a ZoneOption and keeps the single selection in a local variable that the row
 * and button listeners share. Confirming hands the chosen zone to viewModel.selectZone; cancelling
 * or dismissing clears zoneEntered so a later state can show the dialog again.
 */
package app.ui.entry

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel
import dialog.AlertDialogBuilder
import io.parking.core.R
import io.parking.core.data.zone.Zone
import zonelist.ZoneListAdapter
import zonelist.ZoneOption

/**
 * Enables and makes clickable together, undoing the disabling done before the confirm listener is
 * attached.
 */
private fun enableButton(button:Button) {
    button.apply {
        isEnabled = true
        isClickable = true
    }
}

private fun setUpZoneOptions(
    fragment: CreateSessionFragment,
    zoneNumber: String,
    zoneList: ArrayList<Zone>,
    view: View,
    alertDialog: AlertDialog
) {
    // Shared by the row click and confirm listeners; stays null until the first row tap, and
    // confirm does nothing while it is null.
    var selectedZone: ZoneOption? = null

    val btnSelectLocation = view.findViewById<Button>(R.id.btnSelectLocation)
    val btnCancel = view.findViewById<Button>(R.id.btnCancel)
    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
    val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
    val lvZones = view.findViewById<ListView>(R.id.lvZones)
    tvTitle.text = fragment.resources?.getString(R.string.selectLocation, zoneNumber)
    tvMessage.text = fragment.resources?.getString(R.string.zoneMessage)
    // Every option starts unselected; the adapter holds this same list, so flipping a flag and
    // calling notifyDataSetChanged redraws the rows.
    val zoneOptionList: ArrayList<ZoneOption> = ArrayList(zoneList
        .map { zone ->
            ZoneOption(
                zone = zone,
                selected = false
            )
        })

    val adapter = ZoneListAdapter(
        fragment.activity as AppCompatActivity,
        fragment.viewModel.viewStateLiveData.value?.appSettings?.show_operator_name_in_multizone_picker(),
        zoneOptionList
    )
    val listViewParams = lvZones.layoutParams
    // Converts the 76dp row height to pixels for the current screen.
    val density = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        76f,
        fragment.resources?.displayMetrics
    )
    //76 is the height for each Zone row in dip
    if(zoneOptionList.size > 3) {
        val mod = 2.5

        listViewParams.height = (density * mod).toInt()
    } else {
        listViewParams.height = (zoneOptionList.size) * density.toInt()
    }

    lvZones.layoutParams = listViewParams
    lvZones.requestLayout()
    lvZones.adapter = adapter
    lvZones.choiceMode = AbsListView.CHOICE_MODE_SINGLE
    // The lambda's view parameter is the tapped row, so the tick image is set on that row directly
    // as well as through the adapter's refresh.
    lvZones.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, id ->
        selectedZone?.let { previous ->
            val index: Int = zoneOptionList.indexOf(previous)
            zoneOptionList[index].selected = false
        }
        selectedZone = zoneOptionList[position]
        zoneOptionList[position].selected = true
        adapter.notifyDataSetChanged()

        val imgSelect: ImageView =
            view!!.findViewById<View>(R.id.imgSelect) as ImageView
        imgSelect.setImageDrawable(ContextCompat.getDrawable(fragment.activity as Context, R.drawable.selected))

        imgSelect.setColorFilter(ContextCompat.getColor(fragment.activity as Context, R.color.selected), PorterDuff.Mode.SRC_IN)

        //Activate continue button
        enableButton(btnSelectLocation!!)
    }
    // Confirm stays disabled until a row is tapped.
    btnSelectLocation?.isEnabled = false
    btnSelectLocation?.isClickable = false
    // The confirm event is logged on every tap, but the zone is selected and the dialog closed
    // only once a zone has been chosen.
    btnSelectLocation.setOnClickListener { //Use selectedZone here
        fragment.eventLogger.logEvent("create_session_zone_from_mutli_zones_confirm", bundleOf("zone_number" to zoneNumber))
        selectedZone?.let { chosen ->
            fragment.viewModel.selectZone(chosen.zone)
            //Dismiss the dialog here
            alertDialog.dismiss()
        }
    }
    // Cancel also sends the user home before resetting the flag.
    btnCancel.setOnClickListener {
        fragment.eventLogger.logEvent("create_session_zone_from_mutli_zones_cancel", bundleOf("zone_number" to zoneNumber))
        fragment.viewModel.requestHome()
        //Dismiss the dialog here
        alertDialog.dismiss()
        fragment.zoneEntered = false
    }

    // Back or an outside tap only resets the flag; it does not navigate home.
    alertDialog.setOnCancelListener {
        fragment.zoneEntered = false
    }
}

private fun showMultiZoneDialog(fragment:CreateSessionFragment, zones:List<Zone>){
    fragment.activity?.let { activity ->
        val tvTitle = fragment.titleView
        val zoneNumber = tvTitle?.text.toString()

        val builder = AlertDialogBuilder(activity)

        val dialogView = activity.layoutInflater
            .inflate(
                R.layout.location_selection_dialog,
                fragment.view as ViewGroup,
                false
            )
        builder.setView(dialogView)
        val alertDialog = builder.create()

        fragment.eventLogger.logEvent("create_session_zone_from_mutli_zones_alert", bundleOf("zone_number" to zoneNumber))

        // Listeners are wired before show(), and zoneEntered is set only after the dialog is on
        // screen.
        setUpZoneOptions(fragment, zoneNumber, zones as ArrayList<Zone>, dialogView!!, alertDialog)
        alertDialog.show()
        fragment.zoneEntered = true
    }
}

fun CreateSessionFragment.showZoneOptionsState(state: CreateSessionViewModel.ViewState) {

    // Guards against opening a second dialog when the view state is emitted again while one is
    // showing; a null zone list becomes an empty one.
    if (!zoneEntered) {
        showMultiZoneDialog(this, state.multiZones ?: emptyList())
    }
}

package zonedetails

import androidx.appcompat.app.AlertDialog
import base.BaseController
import io.parking.core.data.zone.Zone

/** Shows the picked zone's number, name and operator over the screen. */
fun openZoneDetails(controller: BaseController, zone: Zone, locationPhrase: String) {
    val activity = controller.activity ?: return
    AlertDialog.Builder(activity)
        .setTitle("$locationPhrase ${zone.number}")
        .setMessage(listOf(zone.name, zone.operatorName).filter { it.isNotEmpty() }.joinToString("\n"))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

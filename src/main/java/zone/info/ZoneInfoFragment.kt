/*
 * Shows one zone's details on a screen pushed as a controller. create packs the zone id and
 * location type into the args bundle. onViewCreated starts observing the view model's zone
 * resource and only then hands it the id. Each successful result fills the layout through
 * bindDetails and then bindStatus, while an error shows a toast and pops the screen. The location
 * type only feeds formatted titles; the zone id drives the load.
 */
package zone.info

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer

import io.parking.core.data.Status
import io.parking.core.data.zone.Zone

import base.BaseController

import tracking.ScreenTracker

import app.util.StringUtils
import io.parking.core.R

class ZoneInfoFragment(args: Bundle) : BaseController(args) {
    companion object {

        /**
         * The keys written here must match the ones read back in bindDetails and onViewCreated.
         */
        fun create(zoneId: Long, locationType: String): ZoneInfoFragment {
            val args = Bundle()
            args.putLong("ZONE_ID", zoneId)
            args.putString("LOCATION_TYPE", locationType)
            return ZoneInfoFragment(args)
        }
    }

    private var screenName = "zone_info"

    lateinit var viewModel: ZoneInfoViewModel

    /**
     * Runs for every ERROR resource that arrives, so the screen is left as soon as loading fails.
     */
    private fun showError() {
        Toast.makeText(
            activity,
            resources?.getString(R.string.error_generic), Toast.LENGTH_LONG
        ).show()
        popController()
    }

    private fun bindStatus(zone: Zone) {

        // A zone counts as open when either its occupancy says open or its own flag is set, so a
        // null occupancy falls back to zone.isOpen alone.
        val isOpen = zone.occupancy?.open == true || zone.isOpen

        val activeStatus = if (isOpen) {
            resources?.getString(R.string.zone_active_status)
        } else {
            resources?.getString(R.string.zone_inactive_status)
        }

        val color = if (isOpen) {
            R.color.green
        } else {
            R.color.red
        }

        val notification = zone.notifications?.firstOrNull()

        // The card is shown whenever the list has a first element, even if every message is empty
        // and the joined text below stays blank.
        val notificationVisibility = if (notification != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Non-empty messages are joined with <br> so the HTML parse puts each on its own line,
        // e.g. messages "A", "", "B" give "A<br>B".
        var notificationsText = ""

        zone.notifications?.filter {
            it.message.isNotEmpty()
        }?.forEach {
            notificationsText =
                if (notificationsText.isEmpty()) it.message else "$notificationsText<br>${it.message}"
        }

        view?.apply {
            findViewById<TextView>(R.id.zone_notification_text)?.text =
                HtmlCompat.fromHtml(notificationsText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Lets links produced by the HTML parse respond to taps.
            findViewById<TextView>(R.id.zone_notification_text)?.movementMethod =
                LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.zone_active_status)?.text = activeStatus
            findViewById<CardView>(R.id.zone_notification_card)?.visibility =
                notificationVisibility
            findViewById<TextView>(R.id.zone_active_status)?.setTextColor(
                ContextCompat.getColor(applicationContext!!, color)
            )
        }
    }

    private fun bindDetails(zone: Zone) {
        // Null if the args lack this key, in which case null is passed as the format argument to
        // the titles below.
        val locationType = args.getString("LOCATION_TYPE")

        view?.apply {
            findViewById<TextView>(R.id.zone_closure_status_title)?.text =
                activity?.getString(R.string.zone_closure_status_title, locationType)
                    ?: activity?.getString(R.string.carpark_operating_hours)
            findViewById<TextView>(R.id.zone_operating_hours_title)?.text =
                activity?.getString(R.string.zone_operating_hours_title, locationType)
                    ?: activity?.getString(R.string.zone_no_details)
            findViewById<TextView>(R.id.zone_operating_hours_data)?.text =
                activity?.getString(R.string.zone_operating_hours_data, locationType)
                    ?: activity?.getString(R.string.carpark_operating_hours_dummy)
            findViewById<TextView>(R.id.zone_details_title)?.text = zone.name
            findViewById<TextView>(R.id.zone_details)?.text = zone.location.address
            findViewById<TextView>(R.id.meter_id_text)?.text = zone.number

            // Read into a local so the null check below holds for the call that uses it.
            val info = zone.info

            if (info != null) {
                findViewById<TextView>(R.id.zone_extra_info)?.apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    text = StringUtils.toSpanned(info)
                }
            } else {
                this@ZoneInfoFragment.resources?.getString(R.string.blocked_holiday_info)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return View.inflate(activity, R.layout.fragment_zone_details, null)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // viewModel is lateinit and must be assigned before this runs; the observer is attached
        // before the id is set below, so the first result is seen.
        with(viewModel.getZone()) {

            observe(this@ZoneInfoFragment, Observer {
                // Any status other than ERROR or SUCCESS falls to the empty branch and leaves the
                // view unchanged.
                when (it?.status) {
                    Status.ERROR -> {
                        showError()
                    }
                    Status.SUCCESS -> {
                        // A SUCCESS with null data binds nothing.
                        it?.data?.let { zone ->
                            bindDetails(zone)
                            bindStatus(zone)
                        }
                    }
                    else -> {
                    }
                }
            })
        }

        view.findViewById<ImageButton>(R.id.zone_icon_close_button).setOnClickListener { popController() }

        // getLong yields 0 when the key is absent.
        val zoneId = args.getLong("ZONE_ID")

        with(viewModel) {
            setZoneId(zoneId)
        }
    }

    override fun getScreenName(): String {
        return screenName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The screen is reported once its view is torn down, under the name from getScreenName.
        ScreenTracker.track(this)
    }
}

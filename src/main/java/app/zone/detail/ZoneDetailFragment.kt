/*
 * Shows a selected parking zone in a bottom sheet over the map and starts parking, gated-entry or
 * EV charging flows from it. The shared view model feeds the selected zone through zoneObserver to
 * onZoneUpdated, which binds the header at once with bindZone and then requests a full copy of the
 * zone. That Resource reaches onResourceChanged, which fills the open status, charger statistics,
 * info text and additional info rows. setSheetVisibility switches the action area between loading,
 * loaded and disabled states as these steps run, and the button handlers build ControllerActivity
 * intents, some carrying the zone serialized with Gson.
 */
package app.zone.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zone.additionalinfo.AdditionalInfoAdapter
import app.zone.additionalinfo.AdditionalInfoClickListener
import app.base.BaseFragment
import app.config.LocalizedMessage
import app.navigation.Navigator
import app.session.order.createQrCode
import app.session.order.formatConnectorStandards
import app.session.order.colorCompat
import app.session.order.getLocalizedText
import app.session.order.isStatusAvailable
import app.ui.binding.ListFragmentBinding
import app.ui.binding.SummaryCardBinding
import app.util.ActionSheetItems
import app.util.DialogUtils
import app.util.FormatUtils
import app.util.StringUtils
import map.MapLegendItem
import app.zone.legend.MapLegendPinsAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.GsonBuilder
import com.mapbox.geojson.Point
import io.parking.core.BuildConfig
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.zone.OccupancyLevel
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.cpolocation.Connectors
import io.parking.core.data.zone.cpolocation.EvSes
import io.parking.core.ui.activities.controller.ControllerActivity
import findparking.FindParkingViewModel as FindParkingSharedViewModel
import javax.inject.Inject

class ZoneDetailFragment : BaseFragment() {
    @Inject
    lateinit var findParkingViewModel: FindParkingSharedViewModel

    @Inject
    lateinit var resourceHelper: Navigator
    /**
     * Assigned in setupBottomSheet; onPeekHeightChanged, onSheetToggleClick and the layout
     * listener read it, so none of them may run before onViewCreated.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    private lateinit var mapLegendPinsAdapter: MapLegendPinsAdapter
    /**
     * Non-null only from onCreateView until the end of onDestroyView; getBinding and the binding!!
     * reads throw outside that window.
     */
    private var binding: ListFragmentBinding? = null
    /**
     * Set by bindZone from the zone's occupancy and read once by setupMapLegend, which hides the
     * legend while it is still null.
     */
    private var occupancyLevel: OccupancyLevel? = null
    /**
     * Kept as one instance so every reObserve call in onZoneUpdated passes the same observer for
     * each zone fetch.
     */
    private val zoneResourceObserver =
        Observer<Resource<Zone>> { onResourceChanged(it) }

    private fun getBinding(): ListFragmentBinding = binding!!

    /**
     * Both directions entry points, on the parking and EV action bars, ignore the clicked view and
     * open the same directions intent.
     */
    private fun onDirectionsButtonClick(zone: Zone, view: View) = openDirections(zone)
    private fun onDirectionsRowClick(zone: Zone, view: View) = openDirections(zone)

    /**
     * Makes the sheet hideable only here, since setupBottomSheet starts it non-hideable, then
     * hides it; the hidden state then reaches bottomSheetCallback.
     */
    private fun onSheetToggleClick(view: View) {
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        findParkingViewModel.setSelectedIndex(0)
        findParkingViewModel.updateDurationMinutes(5)
        findParkingViewModel.setSelectedDuration(6)
    }

    private fun onRatesInfoClick(binding: SummaryCardBinding, view: View) {
        // Flips the rates panel between VISIBLE and GONE; the label and icon below are chosen from
        // the state after the flip, so they always match the current panel.
        binding.rates.ratesInfoView.run { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        if (binding.rates.ratesInfoView.visibility == View.VISIBLE) {
            binding.rates.ratesToggleText.text = getString(2131820957)
            binding.rates.ratesToggleIcon.setImageResource(2131165883)
        } else {
            binding.rates.ratesToggleText.text = getString(2131821573)
            binding.rates.ratesToggleIcon.setImageResource(2131165664)
        }
    }

    /**
     * The parking info panel toggles on every click; the EV charging panel toggles with it only
     * for zones with an ocpi_location charging zone while the view model reports an open session.
     */
    private fun onParkingInfoClick(binding: ListFragmentBinding, zone: Zone, view: View) {
        val zoneInfoLayout = binding.parkingInfoLayout
        val occponyInfoLayout = binding.evChargingInfoLayout

        val visibility = zoneInfoLayout.visibility
        zoneInfoLayout.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE

        if (zone.chargingZones?.any { it.type == "ocpi_location" } == true) {
            if (findParkingViewModel.isOpenSession()) {
                occponyInfoLayout.visibility =
                    if (occponyInfoLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }

        // Label and icon follow the parking info panel alone, using the same icon resources as the
        // rates toggle.
        if (zoneInfoLayout.visibility == View.VISIBLE) {
            binding.parkingInfoToggleText.text = getString(2131820956)
            binding.parkingInfoToggleIcon.setImageResource(2131165883)
        } else {
            binding.parkingInfoToggleText.text = getString(2131821570)
            binding.parkingInfoToggleIcon.setImageResource(2131165664)
        }
    }

    /**
     * Reacts only to STATE_HIDDEN, which this class reaches through onSheetToggleClick; other
     * states and slide offsets are ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(p0: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Tells the shared view model to show the nearby-zones sheet in place of this
                    // detail.
                    findParkingViewModel.setScreenState(FindParkingSharedViewModel.ScreenState.SHOW_NEARBY_ZONES_BOTTOM_SHEET)
                    // Transaction removing the zone detail fragment
                    childFragmentManager
                        .beginTransaction()
                        .apply {
                            val fragment =
                                childFragmentManager.findFragmentByTag("ZONE_DETAIL_BOTTOM_SHEET_FRAGMENT")
                            fragment?.let {
                                remove(fragment)
                            }
                        }
                }
            }

        }

        override fun onSlide(p0: View, p1: Float) {
        }
    }

    private fun setupBottomSheet(view: View) {
        // Reads the binding, so this must run after onCreateView.
        behavior = BottomSheetBehavior.from(binding!!.bottomSheet)
        behavior
            .also {
                it.isFitToContents = true
                // Not hideable at first, so dragging cannot dismiss the sheet; only the close
                // button path enables hiding.
                it.isHideable = false
                // Half-expanded height as a share of the parent height; for example 0.385 of a
                // 2000 px parent is 770 px.
                it.halfExpandedRatio = 0.385f
                it.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                // Registered here and removed in onDestroyView with the same callback object.
                it.addBottomSheetCallback(bottomSheetCallback)
            }
        attachLayoutListener(view)
    }

    /**
     * Fills the EV charging summary and detail rows from the zone's charging locations. It returns
     * early when the fragment has no context, because the connector formatter needs one.
     */
    private fun bindChargerStatus(zone: Zone) {
        val context = this.context ?: return
        val unavailableColor = resources.colorCompat(2131034238);
        val availableColor = resources.colorCompat(2131034958);
        val evChargerStatusDetails = getBinding().evChargingSummary.evChargingStatusInfo
        val statusLevel2 = getBinding().evChargingSummary.levelTwoStatus
        val statusLayoutLevel2 = getBinding().evChargingSummary.viewLevelTwo
        val statusLevel3 = getBinding().evChargingSummary.levelThreeStatus
        val statusLayoutLevel3 = getBinding().evChargingSummary.viewLevelThree
        val evChargerNumberDetails = getBinding().numberOfChargersInfo
        val evChargerTypesDetails = getBinding().typesInfo
        val evChargerOutputDetails = getBinding().maxOutputInfo
        val evChargerConnectorsDetails = getBinding().connectorsInfo
        val evChargerRateDetails = getBinding().rateDetailsInfo
        val evChargerRateDetails2 = getBinding().evChargingSummary.rates.ratesInfo
        var rates = ""
        var types = ""

        // All EVSEs of all charging zones' locations in one list, with removed EVSEs dropped; a
        // zone without charging zones gives an empty list, and every count below becomes 0.
        val chargerRates = zone.chargingZones?.map { it.cpoLocation }
            ?.flatMap { it?.evses ?: emptyList() }
            ?.filterNot { it.status() == EvSes.Status.REMOVED } ?: emptyList()
        // One port per distinct power type of each EVSE, paired with that EVSE's status. For
        // example, an EVSE with connectors AC_3_PHASE, AC_3_PHASE and DC yields two pairs, so two
        // identical AC plugs on one EVSE count once.
        val evPortPairs = chargerRates.flatMap { ses -> ses.connectors.distinctBy { it.powerType }.map { ses.status() to it } }
        val numberEvPorts = evPortPairs.size.toString()
        val nunberAvailableEvPorts =
            if (evPortPairs.isNotEmpty()) evPortPairs.count { it.first.isStatusAvailable } else 0

        // Any AC phase count is grouped as level two and DC alone as level three below, so a port
        // with any other power type counts in the total but in neither level.
        val firstLevelChargerRates =
            evPortPairs.filter { it.second.powerType == "AC_3_PHASE" || it.second.powerType == "AC_2_PHASE" || it.second.powerType == "AC_1_PHASE" }.toMutableList()
        val levelTwoChargers = firstLevelChargerRates.count()

        val secondLevelChargerRates =
            evPortPairs.filter { it.second.powerType == "DC" }.toMutableList()
        val levelThreeChargers = secondLevelChargerRates.count()

        // Picks the port with the highest voltage and breaks ties by amperage, not by the product
        // of both; it is null when there are no ports, and the null values are passed on to
        // FormatUtils.formatProductValue.
        val maxChargeRate = evPortPairs.maxWithOrNull(compareBy({ it.second.voltage }, { it.second.amperage }))

        // Fills one string resource with the available and total port counts, for example the
        // arguments "3" and "5", and uses the unavailable color only when the available count is
        // 0.
        evChargerStatusDetails.text =
            getString(2131821263, "$nunberAvailableEvPorts", "$numberEvPorts")
        evChargerStatusDetails.setTextColor(if (nunberAvailableEvPorts == 0) unavailableColor else availableColor)

        // Each level row is shown only if that level has at least one port, and it gets its own
        // available and total counts in the same format as the overall line.
        statusLayoutLevel2.visibility =
            if (firstLevelChargerRates.isNotEmpty()) View.VISIBLE else View.GONE
        val availableLevelTwoPorts =
            if (firstLevelChargerRates.isNotEmpty()) firstLevelChargerRates.count {
                it.first.isStatusAvailable
            } else 0
        statusLevel2.text = getString(
            2131821263,
            "$availableLevelTwoPorts",
            "${firstLevelChargerRates.size}"
        )
        statusLevel2.setTextColor(if (availableLevelTwoPorts == 0) unavailableColor else availableColor)
        statusLayoutLevel3.visibility =
            if (secondLevelChargerRates.isNotEmpty()) View.VISIBLE else View.GONE
        val availableLevelThreePorts =
            if (secondLevelChargerRates.isNotEmpty()) secondLevelChargerRates.count {
                it.first.isStatusAvailable
            } else 0
        statusLevel3.text = getString(
            2131821263,
            "$availableLevelThreePorts",
            "${secondLevelChargerRates.size}"
        )
        statusLevel3.setTextColor(if (availableLevelThreePorts == 0) unavailableColor else availableColor)

        val firstLevelChargerRateNames: MutableList<String?> = mutableListOf()
        // One name per distinct tariff id, so ports sharing a tariff list it once; ports without a
        // tariff collapse into a single null-id entry.
        val firstFilteredChargerRatePairs = firstLevelChargerRates.distinctBy { it.second.tariff?.id }
        for ((status, value) in firstFilteredChargerRatePairs) {
            // Adds the tariff's alternative text localized through getLocalizedText, or null when
            // the port has no tariff or no alt text.
            firstLevelChargerRateNames.add(value.tariff?.tariffAltText?.let { value.tariff?.let { tariff -> tariff.tariffAltText?.let { getLocalizedText(it, getBinding().root.context) } } })
        }
        val secondLevelChargerRateNames: MutableList<String?> = mutableListOf()
        val seconfFilteredChargerRatePairs = secondLevelChargerRates.distinctBy { it.second.tariff?.id }
        for ((status, value) in seconfFilteredChargerRatePairs) {
            secondLevelChargerRateNames.add(value.tariff?.tariffAltText?.let { value.tariff?.let { tariff -> tariff.tariffAltText?.let { getLocalizedText(it, getBinding().root.context) } } })
        }

        // Rates text is the level-two line, a newline, then the level-three line; types text gets
        // each present level's label followed by ", ".
        if (levelTwoChargers != 0) {
            rates += getString(2131821005, firstLevelChargerRateNames.joinToString())
            rates += "\n"
            types += "${getString(2131821000)}, "
        }
        if (levelThreeChargers != 0) {
            rates += getString(2131820764, secondLevelChargerRateNames.joinToString())
            types += getString(2131820762) + ", "
        }
        evChargerRateDetails2.text = rates
        // Shows the number of EVSEs, not ports: the example EVSE above counts once here but twice
        // in the port totals.
        evChargerNumberDetails.text = "${chargerRates.size}"
        // dropLast(2) removes the last ", ", so both levels give "A, B" and one level gives just
        // its label; with no ports the string stays empty.
        evChargerTypesDetails.text = types.dropLast(2)
        evChargerOutputDetails.text = getString(
            2131820986,
            FormatUtils.formatProductValue(maxChargeRate?.second?.voltage, maxChargeRate?.second?.amperage)
        )

        // Connector Types
        val connectors = chargerRates
        // Collects every connector of every remaining EVSE, without the power-type de-duplication
        // used for port counts, and formats them as connector standards.
        var allConnectors = mutableListOf<Connectors>()
        connectors.forEach {
            allConnectors.addAll(it.connectors)
        }
        evChargerConnectorsDetails.text = allConnectors.formatConnectorStandards(context)

        // The same rates string goes to both the summary card and the detail section.
        evChargerRateDetails.text = rates
    }

    /**
     * Shows the user's gated token as a QR code in an action sheet; nothing happens when the user
     * result has no gated token or the fragment has no activity.
     */
    private fun showGatedTokenDialog() {
        val userToken = findParkingViewModel.getUserResult().value?.gated?.gatedToken?.userToken ?: return
        activity?.let { activity ->
            val actionSheet = ActionSheetItems(activity)
                .apply {
                    setTitle(resources.getString(2131820930))
                    setBodyLayout(2131427601)
                    setHeaderLayout(2131427573)
                    setSubTitle(resources.getString(2131820701))
                    setPositiveButtonText(resources.getString(2131821391))
                    // The QR code is built with requireView, so this must run while the view
                    // exists.
                    setBodyContent(userToken.createQrCode(requireView()))
                }
            actionSheet.build().show()
            actionSheet.build()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindZone(zone: Zone, binding: ListFragmentBinding) {
        // Loading state: buttons INVISIBLE, progress and loading indicators VISIBLE and details
        // INVISIBLE until onResourceChanged reports a result.
        setSheetVisibility(View.INVISIBLE, View.VISIBLE)
        val activity = activity!!
        // The header label is the view model's location name, a space, then the zone number.
        var zoneName = "${(findParkingViewModel.getLocationName(activity))} ${zone.number}"
        binding.zoneNumberText.text = zoneName
        binding.zoneHeader.zoneNameText.text = zone.name
        occupancyLevel = zone.occupancy?.occupancyLevel
        zone.occupancy?.occupancyLevel?.let { binding.zoneHeader.occupancyIcon.setImageResource(it.iconResourceId) }

        // Distance is shown only when the location is ready: the zone's own distance if non-zero,
        // otherwise the straight-line distance from the camera center, otherwise empty;
        // getDistanceMeters returns 0 without a camera center, which also ends in empty.
        binding.zoneHeader.distanceText.text = if (findParkingViewModel.getLocationReady().value == true) {
            when {
                zone.distance != 0f -> {
                    findParkingViewModel.formatDistance(activity, zone.distance)
                }
                getDistanceMeters(zone) != 0f -> {
                    findParkingViewModel.formatDistance(activity, getDistanceMeters(zone))
                }
                else -> ""
            }
        } else ""

        // Runs only when both counts are known; for example 20 total and 18 occupied shows
        // "Spaces: 2", while 0 or fewer clears the text. With either value missing, the text keeps
        // its previous content.
        if ((zone.occupancy?.spacesTotal != null) && zone.occupancy?.spacesOccupied != null) {
            val spacesLeft = (zone.occupancy?.spacesTotal ?: 0) - (zone.occupancy?.spacesOccupied ?: 0)
            binding.zoneHeader.spacesText.text = if (spacesLeft > 0) "Spaces: $spacesLeft" else ""
        }

        // Cleared here and filled later by bindOpenStatus; icon and text are hidden unless the
        // view model reports that the map is moving.
        binding.zoneHeader.openStatusText.text = ""
        if (!findParkingViewModel.isMapMoving()) {
            binding.zoneHeader.openStatusIcon.visibility = View.GONE
            binding.zoneHeader.openStatusText.visibility = View.GONE
        }

        // Zone types
        if (findParkingViewModel.isOpenSession()) {
            // Only in an open session do charging zones switch the sheet to the EV layout; outside
            // an open session the layout's current action visibility is kept.
            if (zone.chargingZones?.any { it.type == "ocpi_location" } == true) {
                binding.evChargingActions.root.visibility = View.VISIBLE
                binding.parkingActions.root.visibility = View.GONE

                //Charging spot UX
                binding.zoneHeader.bookmark.root.visibility = View.VISIBLE
                // bindZoneActions below sets the bookmark to GONE, so after this method returns
                // the bookmark is hidden in this branch too.
                binding.evChargingSummary.root.visibility = View.VISIBLE
                bindZoneActions(zone, binding)
                findParkingViewModel.getMapCenter().value = Point.fromLngLat(zone.location.lng, zone.location.lat)
                // Returns after the same two steps that end the method, centering the map on the
                // zone.
                return
            } else {
                binding.evChargingActions.root.visibility = View.GONE
                binding.parkingActions.root.visibility = View.VISIBLE
                //Charging spot UX
                binding.zoneHeader.bookmark.root.visibility = View.GONE
                binding.evChargingSummary.root.visibility = View.GONE
            }
        }
        bindZoneActions(zone, binding)
        // Writing the zone's coordinates to the map center LiveData moves the shared map to the
        // zone.
        findParkingViewModel.getMapCenter().value = Point.fromLngLat(zone.location.lng, zone.location.lat)
    }

    @SuppressLint("SetTextI18n")
    private fun bindOpenStatus(zone: Zone) {
        // Treated as open if either the occupancy feed or the zone's own flag says so.
        val open =
            zone.occupancy?.open == true || zone.isOpen
        var openW: String
        val openC: Int
        if (open) {
            openW = resources.getString(2131821265)
            openC = 2131034958
        } else {
            openW = resources.getString(2131820704)
            openC = 2131034238
        }
        // Starts as the closed-branch color resource and switches to the open or closed choice
        // only when parking is enabled.
        var statusColor = 2131034238
        //Closed
        if (!zone.settings.parkingEnabled) {
            // With parking disabled the text reads closed even if open is true, the buttons and
            // progress indicators all become INVISIBLE, and no click listeners are attached.
            openW = resources.getString(2131820704)
            setSheetVisibility(
                View.INVISIBLE,
                View.INVISIBLE
            )
        } else {
            // Listeners capture this zone, so each successful load rebinds them to the latest zone
            // data.
            getBinding().parkingActions.primaryActionButton.setOnClickListener { onPrimaryActionClick(zone, it) }
            getBinding().evChargingActions.secondaryActionButton.setOnClickListener { onSecondaryActionClick(zone, it) }
            statusColor = openC
        }
        getBinding().zoneHeader.openStatusText.text = openW
        getBinding().zoneHeader.openStatusText.setTextColor(ContextCompat.getColor(activity!!, statusColor))
    }

    /**
     * Both actions call DialogUtils.confirmAction with the view model's action state and go on to
     * onZoneSelected through its callback.
     */
    private fun onPrimaryActionClick(zone: Zone, view: View) =
        DialogUtils.confirmAction(
            activity!!,
            findParkingViewModel.getActionState(),
            { onZoneSelected(zone) }
        )

    private fun onSecondaryActionClick(zone: Zone, view: View) =
        DialogUtils.confirmAction(
            activity!!,
            findParkingViewModel.getActionState(),
            { onZoneSelected(zone) }
        )

    /**
     * Picks the first installed app in this order: the com.waze package, then
     * com.google.android.apps.maps with a query URI that labels the pin with the zone name,
     * otherwise a plain geo URI for any handler.
     */
    private fun openDirections(zone: Zone) {
        val latLngUriBuilder = Uri.parse("geo:${zone.location.lat},${zone.location.lng}")
        val coordinatesLabel =
            Uri.parse("geo:0,0?q=${zone.location.lat},${zone.location.lng}(${zone.name})")
        val wazeUri = Uri.parse("geo: ${zone.location.lat},${zone.location.lng}")
        val intent = when {
            isWazeInstalled() -> Intent(Intent.ACTION_VIEW, wazeUri).setPackage("com.waze")
            isGoogleMapsInstalled() -> Intent(Intent.ACTION_VIEW, coordinatesLabel).setPackage("com.google.android.apps.maps")
            else -> Intent(Intent.ACTION_VIEW, latLngUriBuilder)
        }
        // Starts the intent only when some activity resolves it, so with no map handler installed
        // the click does nothing.
        activity?.let { activity ->
            intent.resolveActivity(activity.packageManager)
                ?.let {
                    startActivity(intent)
                }
        }
    }

    //Helper
    private fun setSheetVisibility(visible: Int, gone: Int) {
        // Buttons get the first value, and their progress indicators and the loading indicator get
        // the second. Callers pass VISIBLE/INVISIBLE when loaded, INVISIBLE/VISIBLE while loading
        // and INVISIBLE/INVISIBLE for a zone with parking disabled; the details container is
        // INVISIBLE only while progress is VISIBLE.
        getBinding().evChargingActions.secondaryActionButton.visibility = visible
        getBinding().evChargingActions.secondaryActionProgress.visibility = gone
        getBinding().evChargingActions.detailsButton.visibility = visible
        getBinding().evChargingActions.detailsProgress.visibility = gone
        getBinding().parkingActions.primaryActionButton.visibility = visible
        getBinding().parkingActions.primaryActionProgress.visibility = gone
        getBinding().detailsContainer.visibility = if (gone == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        getBinding().loadingIndicator.visibility = gone
    }

    /**
     * Applies the observed value as the bottom sheet state when it differs from the current one,
     * then reports the sheet's height minus its top offset to the view model; a null value is
     * ignored.
     */
    private fun onPeekHeightChanged(peekHeight: Int?) {
        peekHeight?.let {
            if (peekHeight != behavior.state) {
                behavior.state = peekHeight
                val binding = binding!!
                findParkingViewModel.setSelectedIndex(binding.bottomSheet.height - binding.bottomSheet.top)
            }
        }
    }

    /**
     * Only SUCCESS and ERROR change the view; any other status leaves the loading state set by
     * bindZone.
     */
    private fun onResourceChanged(resource: Resource<Zone>) {
        when (resource.status) {
            Status.SUCCESS -> {
                setSheetVisibility(View.VISIBLE, View.INVISIBLE)

                val zone = resource.data

                // A SUCCESS without data is treated as a load error.
                zone?.let { zoneItem ->
                    bindOpenStatus(zoneItem)
                    // Charger statistics and the EV details listener are bound only for zones with
                    // an ocpi_location charging zone.
                    if (zoneItem.chargingZones?.any { it.type == "ocpi_location" } == true) {
                        bindChargerStatus(zoneItem)
                        bindDetailsClickListener(zoneItem, getBinding())
                    }

                    val zoneInfo = getBinding().zoneDetailBottomSheetAboutInfo

                    // LinkMovementMethod makes links in the spanned info text clickable.
                    zoneInfo.movementMethod = LinkMovementMethod.getInstance()
                    var info = zoneItem.info
                    // Falls back to a fixed string resource when the zone has no info text.
                    if (info == null) {
                        info = getString(2131821252)
                    }
                    zoneInfo.text = StringUtils.toSpanned(info)
                    bindAdditionalInfo(zoneItem)
                } ?: showLoadError()
            }
            Status.ERROR -> {
                setSheetVisibility(View.VISIBLE, View.INVISIBLE)
                showLoadError()
            }
            else -> {
            }
        }
    }


    /** The zone's additional info rows under its parking info; the answers go with the zone to the new session. */
    private fun bindAdditionalInfo(zone: Zone) {
        // When the zone has no list, an empty one is created and stored on the zone, so the
        // answers and the later Gson serialization in onZoneSelected and onZoneDetailsClick use
        // the same list object.
        val items = zone.additionalInfoItems ?: arrayListOf<Zone.AdditionalInfoItem>().also { zone.additionalInfoItems = it }
        // Replaces the item at the adapter position with a copy holding the response; positions
        // outside the list, such as RecyclerView's -1 for no position, are ignored.
        val answer = { text: String, position: Int ->
            if (position in items.indices) items[position] = items[position].copy(previousResponse = text)
        }
        getBinding().root.findViewById<RecyclerView>(R.id.additional_info_list).apply {
            layoutManager = LinearLayoutManager(context)
            // All three response kinds are stored in previousResponse; list selections store the
            // chosen item id, not its label.
            adapter = AdditionalInfoAdapter(items, object : AdditionalInfoClickListener {
                override fun onTextResponse(text: String, adapterPosition: Int) = answer(text, adapterPosition)
                override fun onSwitchResponse(text: String, adapterPosition: Int) = answer(text, adapterPosition)
                override fun onListItemSelected(itemId: String, adapterPosition: Int) = answer(itemId, adapterPosition)
            })
        }
    }

    /**
     * Straight-line distance in meters from the camera center to the zone;
     * Location.distanceBetween writes it into the first array slot. The result is 0 when there is
     * no camera state or center.
     */
    private fun getDistanceMeters(zone: Zone): Float {
        var distanceResult: Float = 0.0f
        val camera = findParkingViewModel.getCameraState()?.center
        camera?.let {
            val distance = FloatArray(1)
            Location.distanceBetween(
                camera.latitude(),
                camera.longitude(),
                zone.location.lat,
                zone.location.lng,
                distance
            )
            distanceResult = distance[0]
        }

        return distanceResult
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a missing package, which becomes false;
     * a null activity or package manager also gives false.
     */
    private fun isGoogleMapsInstalled(): Boolean {
        return try {
            activity?.let { activity ->
                activity.packageManager
                    ?.getApplicationInfo("com.google.android.apps.maps", 0)
            } != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Same check as isGoogleMapsInstalled, for the com.waze package.
     */
    private fun isWazeInstalled(): Boolean {
        return try {
            activity?.let { activity ->
                activity.packageManager
                    ?.getApplicationInfo("com.waze", 0)
            } != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Builds the legend only when bindZone has already set an occupancy level; onViewCreated calls
     * the zone observer directly just before this, so the level can be present. Otherwise the
     * legend container is made INVISIBLE and keeps its space.
     */
    private fun setupMapLegend(view: View) {
        occupancyLevel?.let {

            val locationViewLegend =
                view.findViewById<TextView>(R.id.zone_detail_text_view_legend_title)

            locationViewLegend.text = getString(2131821282)

            // Each legend entry is a single default-locale message with an icon resource.
            val mapLegendItemAvailability = MapLegendItem(
                listOf(
                    LocalizedMessage(
                        "default",
                        "",
                        getString(2131821241)
                    )
                ),
                "",
                2131165849
            )
            val mapLegendItemClosed = MapLegendItem(
                listOf(
                    LocalizedMessage(
                        "default",
                        "",
                        getString(2131820958)
                    )
                ),
                "",
                2131165649
            )
            val mapLegendItemFull = MapLegendItem(
                listOf(
                    LocalizedMessage(
                        "default",
                        "",
                        getString(2131821152)
                    )
                ),
                "",
                2131165807
            )

            val mapLegendItemRestricted = MapLegendItem(
                listOf(
                    LocalizedMessage(
                        "default",
                        "",
                        getString(2131821022)
                    )
                ),
                "",
                2131165761
            )
            // The list goes into the view model and is read back through getResults, so the
            // adapter shows whatever the view model returns.
            findParkingViewModel.setFilteredResults(
                listOf(
                    mapLegendItemAvailability,
                    mapLegendItemClosed,
                    mapLegendItemFull,
                    mapLegendItemRestricted
                )
            )

            //Rv
            mapLegendPinsAdapter = MapLegendPinsAdapter()
            with(getBinding()) {
                with(this.legendRecyclerView) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = mapLegendPinsAdapter
                }
                mapLegendPinsAdapter.setItems(findParkingViewModel.getResults())
            }
            //Toggle
            mapLegendPinsAdapter.setEnabled(findParkingViewModel.getEnabledFlag())
        } ?: run {
            view.findViewById<RelativeLayout>(R.id.zone_detail_relative_layout_legend).visibility =
                View.INVISIBLE
        }

    }

    /**
     * Shows the buttons again first, then routes. Gated zones show the token dialog when the view
     * model is refreshing and payment is valid, and open the gated parking controller otherwise.
     * Other zones open the session controller only when parking is enabled and the zone is open;
     * in all remaining cases an error message is shown.
     */
    private fun onZoneSelected(zone: Zone) {
        setSheetVisibility(
            View.VISIBLE,
            View.INVISIBLE
        )

        if (zone.isGated) {
            if (findParkingViewModel.isRefreshing() && findParkingViewModel.hasValidPayment()) {
                showGatedTokenDialog()
            } else {
                val intent = Intent(activity, ControllerActivity::class.java)
                    .putExtra(
                        "CONTROLLER_KEY",
                        ControllerActivity.Companion.ControllerType.GATED_PARKING_CONTROLLER
                    )
                startActivity(intent)
            }
        } else if (zone.settings.parkingEnabled && (zone.occupancy?.open == true || zone.isOpen)) {
            // The zone goes to the controller as a Gson JSON string, including any additional info
            // answers stored by bindAdditionalInfo.
            val intent = Intent(activity, ControllerActivity::class.java)
                .putExtra(
                    "CONTROLLER_KEY",
                    ControllerActivity.Companion.ControllerType.CREATE_SESSION_CONTROLLER
                )
                .putExtra("BUNDLE_SELECTED_ZONE", GsonBuilder().create().toJson(zone))
            startActivity(intent)
        } else {
            showError(2131820888)
        }
    }

    /**
     * A null zone leaves the sheet unchanged. Otherwise the header is bound at once, and a fresh
     * copy is requested by uuid with a true flag when the zone has charging zones, or by id
     * otherwise; the result goes to onResourceChanged.
     */
    private fun onZoneUpdated(zone: Zone?) {
        val binding = getBinding()

        zone?.let { item ->
            findParkingViewModel.setSelectedIndex(binding.bottomSheet.height - binding.bottomSheet.top)
            bindZone(item, getBinding())
            if (item.chargingZones?.isNotEmpty() == true) {
                findParkingViewModel.getZoneByUuid(
                    item.uuid,
                    true
                )
                    .reObserve(this, zoneResourceObserver)
            } else {
                findParkingViewModel.getZoneById(item.id)
                    .reObserve(this, zoneResourceObserver)
            }
        }
    }

    /**
     * The listener runs on every global layout of the fragment view; in debug builds it writes the
     * user location, camera center and sheet measurements into a debug label with a yellow
     * background.
     */
    private fun attachLayoutListener(view: View) {
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val bottomSheetVisibleHeight =
                view.height - behavior.peekHeight - view.findViewById<View>(R.id.text_view_debug_location_container).height

            if (BuildConfig.DEBUG) {
                view.findViewById<TextView>(R.id.text_view_debug_location)?.let { locationTextView ->
                    locationTextView.text =
                        "Location[${findParkingViewModel.getUserLocationLiveData().value}]\nCamera[${
                            findParkingViewModel.getCameraState()?.center
                        }] Map Height[${bottomSheetVisibleHeight}] peekHeight[${behavior.peekHeight}] sheetTop[${view.height}]"
                    locationTextView.visibility = View.VISIBLE
                    locationTextView.setBackgroundColor(Color.YELLOW)
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Wires the directions, close and toggle buttons to this zone; calling it again replaces the
     * listeners, so they refer to the last bound zone.
     */
    private fun bindZoneActions(zone: Zone, binding: ListFragmentBinding) {
        binding.parkingActions.directionsButton.setOnClickListener { onDirectionsButtonClick(zone, it) }
        binding.evChargingActions.directionsRow.setOnClickListener { onDirectionsRowClick(zone, it) }
        binding.closeButton.setOnClickListener { onSheetToggleClick(it) }

        //Hide Bookmark
        val bookmark = binding.zoneHeader.bookmark.root
        // Hides the bookmark on every bind, including the EV layout branch in bindZone.
        bookmark.visibility = View.GONE

        val summary = binding.evChargingSummary
        summary.rates.ratesToggle.setOnClickListener { onRatesInfoClick(summary, it) }
        binding.parkingInfoToggle.setOnClickListener { onParkingInfoClick(binding, zone, it) }
    }

    private fun bindDetailsClickListener(zone: Zone, binding: ListFragmentBinding) {
        binding.evChargingActions.detailsButton.setOnClickListener { onZoneDetailsClick(zone, it) }
    }

    /**
     * Opens the station details controller only when that feature is enabled and payment is valid;
     * otherwise it opens the EV charging controller.
     */
    private fun onZoneDetailsClick(zone: Zone, view: View) {
        val controller = if (findParkingViewModel.isChargingStationDetailsEnabled() && findParkingViewModel.hasValidPayment()) {
            ControllerActivity.Companion.ControllerType.EV_CHARGING_STATION_DETAILS_CONTROLLER
        } else {
            ControllerActivity.Companion.ControllerType.EV_CHARGING_CONTROLLER
        }

        val notifications = zone.notifications.orEmpty()

        // A required notification blocks navigation: the first required message is shown and the
        // method returns, even when that message is null and nothing is shown.
        if (notifications.any { it.required }) {
            notifications.firstOrNull { it.required }?.message?.also {
                showMessage(it)
            }
            return
        }

        // Passes both the zone uuid and the full zone as Gson JSON.
        val intent = Intent(activity, ControllerActivity::class.java)
            .putExtra("CONTROLLER_KEY", controller)
            .putExtra("BUNDLE_ZONE_ID", zone.uuid)
            .putExtra("BUNDLE_SELECTED_ZONE", GsonBuilder().create().toJson(zone))
        startActivity(intent)
    }

    /**
     * The order matters: setupBottomSheet initializes behavior before any observer uses it, the
     * direct onChanged call binds the current zone at once and sets occupancyLevel, and only then
     * can setupMapLegend decide whether to show the legend.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(view)
        findParkingViewModel.getSelectedZone().reObserve(this, zoneObserver)
        findParkingViewModel.updateDurationMinutes(6)
        zoneObserver.onChanged(findParkingViewModel.getSelectedZone().value)
        setupMapLegend(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, not the view lifecycle; LiveData delivers only once
        // the fragment is STARTED, which follows onViewCreated, so behavior and binding exist when
        // onPeekHeightChanged first runs.
        findParkingViewModel.getDurationMinutes().observe(this, peekHeightObserver)

    }

    /**
     * Property initializers run at construction, so both observers exist before onCreate and
     * onViewCreated use them, even though they are declared below.
     */
    private val zoneObserver =
        Observer<Zone?> { zone -> onZoneUpdated(zone) }
    private val peekHeightObserver =
        Observer<Int?> { peekHeight -> onPeekHeightChanged(peekHeight) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the returned root is attached by the fragment
        // manager.
        binding = ListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Removes the callback while the binding is still set; after super runs, the binding is
     * dropped, and getBinding throws until the next onCreateView.
     */
    override fun onDestroyView() {
        behavior = BottomSheetBehavior.from(getBinding().bottomSheet)
        behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
        binding = null
    }

    override fun getScreenName() = "zone_detail"

    companion object

}

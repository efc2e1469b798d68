/*
 * Shows the EV connectors of one charging zone and lets the user start a charging session on one
 * of them. The zone arrives as JSON in the arguments and is pushed into the view model. It is
 * refetched by id when it lacks both a uuid and charging zones, and by uuid on attach and on
 * pull-to-refresh; each successful fetch refills the adapter with connectors that are not removed.
 * Tapping a connector opens a connector sheet whose begin action starts a session; a successful
 * start shows a begin-charging sheet and starts view model timers. The screen dismisses its sheets
 * and finishes when the state holds more sessions than it started with, or when a session-started
 * event arrives.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import tracking.ScreenTracker
import banner.NotificationBanner
import base.BaseController
import events.SessionEvents
import app.session.order.addIfNotNull
import app.navigation.Navigator
import app.sheet.showBottomSheet
import app.sheet.showConnectorSheet

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.getDistinct
import io.parking.core.data.reObserve
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.cpolocation.EvSes
import io.parking.core.databinding.ViewEvCharingStationDetailBinding
import io.parking.core.ui.scenes.pager.notifications.NotificationType

import javax.inject.Inject

class EvChargingStationDetailFragment(args: Bundle) : BaseController(args) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: EvChargingStationDetailViewModel
    @Inject
    lateinit var navigator: Navigator
    lateinit var adapter: EvSessionAdapter

    /**
     * Built once in onViewCreated; it is shown only after a session start succeeds.
     */
    private var beginChargingSheet: BottomSheetDialog? = null
    /**
     * Replaced on every connector tap, so only the latest connector sheet is dismissed later.
     */
    private var connectorSheet: BottomSheetDialog? = null
    override fun getScreenName(): String = "ev_charging"

    private lateinit var binding: ViewEvCharingStationDetailBinding

    private val stateObserver = Observer<EvChargingStationDetailState> { handleState(it) }
    private val zoneResourceObserver = Observer<Resource<Zone>> { handleZoneResource(it) }
    /**
     * A SUCCESS result with null data is treated like an error; in every branch the refresh
     * indicator follows the status.
     */
    private fun handleZoneResource(zoneResource: Resource<Zone>) {
        when (zoneResource.status) {
            Status.SUCCESS -> {
                zoneResource.data?.let {
                    // Flattens the connectors of every charging zone's location and skips
                    // locations that are null. For example, zones holding [null] and [A, B,
                    // removed C] give the rows A and B.
                    val sessions = it.chargingZones.orEmpty()
                        .map { it.cpoLocation }
                        .flatMap { it?.evses ?: emptyList() }
                        .filter { it.status() != EvSes.Status.REMOVED }
                    adapter.submitSessions(sessions)
                    viewModel.updateZone(it)
                } ?: run {
                    showErrorMessage()
                }
                setRefreshing(false)
            }
            Status.ERROR -> {
                showErrorMessage()
                setRefreshing(false)
            }
            Status.LOADING -> setRefreshing(true)
        }
    }

    /**
     * Both dialogs are dismissed before finishing so that neither stays open on a closing
     * activity.
     */
    private fun dismissSheetsAndFinish() {
        beginChargingSheet?.dismiss()
        connectorSheet?.dismiss()
        activity?.finish()
    }

    private fun handleState(detailState: EvChargingStationDetailState) {
        // When the session list is null the comparison is skipped and the screen stays open.
        val currentSessionCount = detailState.sessions?.size
        val initSessionCount = detailState.initialSessionCount
        // More sessions than at start means charging has begun: leave and show the active session.
        if (currentSessionCount != null && initSessionCount < currentSessionCount) {
            dismissSheetsAndFinish()
            viewModel.emitGoToActiveSession()
        }
    }

    private val startSessionObserver = Observer<Resource<Any>> { handleStartSessionResult(it) }
    /**
     * LOADING is ignored on purpose; only SUCCESS and ERROR change the UI.
     */
    private fun handleStartSessionResult(startSessionResult: Resource<Any>) {
        when (startSessionResult.status) {
            Status.SUCCESS -> {
                beginChargingSheet?.show()
                // One timer reports failure through showError, and the other swaps the sheet text
                // to the towing alert.
                viewModel.startTimer(::showError)
                viewModel.startTextChangeTimer {
                    beginChargingSheet?.let {
                        // The safe calls skip the update when the sheet layout lacks either text
                        // view.
                        it.findViewById<TextView>(R.id.title_text_view)?.text =
                            getString(R.string.charger_towing_alert_title)
                        it.findViewById<TextView>(R.id.sub_title_text_view)?.text =
                            getString(R.string.charger_towing_alert_description)
                    }
                }
            }
            Status.ERROR -> {
                showErrorMessage()
                beginChargingSheet?.dismiss()
            }
            Status.LOADING -> {
            }
        }
    }

    private fun showErrorMessage() = showGenericError()

    /**
     * Restores the list header that the begin action hides, and closes the begin-charging sheet;
     * this happens only while an activity is attached.
     */
    private fun showError() {
        activity?.let {
            binding.listHeader.root.visibility = View.VISIBLE
            beginChargingSheet?.dismiss()
        }
    }

    private fun openConnectorSheet(zone: Zone, ses: EvSes) {
        activity?.let {
            connectorSheet = showConnectorSheet(it, onBeginChargingClick = {
                val cpoLocationId = zone.chargingZones.orEmpty().firstOrNull {
                    it.cpoLocation?.evses?.contains(ses) ?: false
                }?.cpoLocation?.id
                viewModel.startEvSession(cpoLocationId.toString(), zone.uuid, ses.uid)
                    .reObserve(
                        this,
                        startSessionObserver
                    )
                binding.listHeader.root.visibility = View.GONE
            }, {
                this.zone = zone
                evSession = ses
                createSheet()
            })
            connectorSheet?.show()
        }
    }

    private fun setRefreshing(b: Boolean) {
        binding.refreshLayout.isRefreshing = b
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@EvChargingStationDetailFragment.adapter
    }

    /**
     * Must run before showEvses or any zone result, because the lateinit adapter is created here.
     * The click subscription goes into disposables, which ties its lifetime to theirs.
     */
    private fun setupViews() {
        adapter = EvSessionAdapter()
        binding.listHeader.icon.apply {
            setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_plus_simple_rounded,
                    null
                )
            )
            imageTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.colorPrimary,
                    null
                )
            )
            rotation = 45f
        }
        binding.listHeader.title.text =
            getString(R.string.ev_connectors)
        // Pull-to-refresh does nothing when the view model holds no zone yet.
        binding.refreshLayout.setOnRefreshListener { viewModel.getZoneLiveData().value?.let { viewModel.getZoneByUuid(it.uuid, isRefresh = true).reObserve(this, zoneResourceObserver) } }
        disposables.addIfNotNull(adapter.itemClicks.subscribe {
            viewModel.getZoneLiveData().value?.let { zoneEntity ->
                openConnectorSheet(zoneEntity, it)
            }
        })
        setupRecyclerView()
    }

    /**
     * Uses the same flatten-and-filter as a fetched zone, but applies it to the zone from the
     * arguments so that rows appear before any network result.
     */
    private fun showEvses(zone: Zone) {
        val sessions = zone.chargingZones.orEmpty()
            .map { it.cpoLocation }
            .flatMap { it?.evses ?: emptyList() }
            .filter { it.status() != EvSes.Status.REMOVED }
        binding.recyclerView.visibility = View.VISIBLE
        adapter.submitSessions(sessions)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The binding has to exist before anything below touches the views.
        binding = ViewEvCharingStationDetailBinding.bind(view)
        setupToolbar(binding.toolbar, true)
        configureToolbar(binding.toolbar)
        binding.titleText.text =
            resources?.getString(R.string.ev_charging_service_provider)
        viewModel.getStateLiveData().observe(this, stateObserver)
        val type = object : TypeToken<Zone>() {}.type
        val zone: Zone = Gson().fromJson(args.getString("ZONE", ""), type)
        viewModel.updateZone(zone)

        // Only a zone with neither a uuid nor charging zones is fetched by id. Otherwise the
        // argument zone is shown as it is, and onAttach reloads it by uuid.
        if (zone.uuid.isEmpty() && zone.chargingZones.isNullOrEmpty()) {
            viewModel.getZoneById(zone.id, true).reObserve(this, zoneResourceObserver)
        }
        zone.notifications?.let {
            NotificationBanner.show(this, zone, viewModel.getOperatorLabel(activity as Context), it, true, viewModel.getAppConfig().notification_banner_show_duration())
        }
        setupViews()
        showEvses(zone)
        // The sheet is created up front so that the start-session result and the timers can show,
        // edit or dismiss it.
        beginChargingSheet = showBottomSheet(binding.root.context) {
            build()
        }
        SessionEvents.latest().getDistinct()
            .observe(this, Observer { if (it?.third == NotificationType.SESSION_STARTED) dismissSheetsAndFinish() })

    }

    override fun onAttach() {
        super.onAttach()
        refreshScreen()
        ScreenTracker.track(this)
    }

    // Reloads the station so its connectors show their current status.
    private fun refreshScreen() {
        // Skipped when no zone is loaded or when its uuid is empty, which matches the id-only case
        // handled in onViewCreated.
        viewModel.getZoneLiveData().value?.takeIf { it.uuid.isNotEmpty() }
            ?.let { viewModel.getZoneByUuid(it.uuid, isRefresh = true).reObserve(this, zoneResourceObserver) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View = inflater.inflate(
        R.layout.view_ev_charing_station_detail,
        container,
        false
    )

    private fun configureToolbar(toolbar: MaterialToolbar) {
        // The when has no branches, so every item is passed to onOptionsItemSelected, and its
        // result becomes the listener's return value.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
            }
            onOptionsItemSelected(item)
        }
    }

    companion object Factory {
        /**
         * Stores the id and the JSON under separate keys; onViewCreated reads only the "ZONE" key.
         */
        fun newInstance(zoneId: String?, zoneJson: String?): EvChargingStationDetailFragment {
            return EvChargingStationDetailFragment(Bundle().apply {
                putString("EV_CHARGING_ZONE_ID", zoneId)
                putString("ZONE", zoneJson)
            })
        }
    }
}

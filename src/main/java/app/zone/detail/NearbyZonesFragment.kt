/*
 * Shows a list of parking zones near the user and lets the user narrow it by typing, with all
 * shared state held in a find-parking view model. Typed digits go to a zone-number filter in the
 * view model, while other text starts a place search whose suggestions appear in the same list
 * through a ConcatAdapter of zones, suggestions and a header. Picking a suggestion turns it into a
 * coordinate for a view-model search, and the new zones arrive through zonesObserver, which clears
 * the suggestions. The view model's list mode chooses labels and messages, and updateViewStates
 * switches between list, progress, empty and error views.
 */
package app.zone.detail

import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSelectionCallback
import com.mapbox.search.ServiceProvider
import com.mapbox.search.ResponseInfo
import com.mapbox.search.SearchEngine
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.common.IsoCountryCode
import com.mapbox.search.record.HistoryDataProvider
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import android.content.Context
import io.parking.core.R
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.permission.LocationPermissionHelper
import app.navigation.Navigator
import app.session.order.addIfNotNull
import app.session.order.isNetworkLocationEnabled
import app.base.BaseFragment
import app.ui.binding.PagerScreenBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.mapbox.geojson.Point
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.zone.Zone
import io.parking.core.ui.widgets.StatusViews
import java.io.IOException
import java.util.Locale
import findparking.FindParkingViewModel as FindParkingSharedViewModel
import javax.inject.Inject

/**
 * Creates its adapters and observers in onCreate and binds views in onViewCreated, so the adapters
 * exist before the RecyclerView is set up; onRefresh answers the status views' refresh by asking
 * for a fresh user location.
 */
class NearbyZonesFragment : BaseFragment(), StatusViews.RefreshHandler {
    /**
     * Read from onCreate onward but never assigned here, so it must be set before onCreate runs;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var findParkingViewModel: FindParkingSharedViewModel
    @Inject
    lateinit var viewModelFactory: Navigator
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Assigned in setupRecyclerView; until then updateViewStates only hides the header views and
     * returns.
     */
    private var recyclerView: RecyclerView? = null
    private lateinit var zonesViewAdapter: ZonesViewAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var searchSuggestion: ConstraintLayout
    /**
     * Assigned in bindViews; while it is null, updateViewStates returns early, as it does for
     * recyclerView.
     */
    private var failureEmptyState: ConstraintLayout? = null
    private lateinit var searchEditText: EditText
    /**
     * searchClient and mapManager are created only by initServices, so every use goes through a
     * safe call and does nothing when they are absent.
     */
    private var searchClient: SearchEngine? = null
    private var mapManager: HistoryDataProvider? = null
    /**
     * Holds the latest search task so onDestroyView can cancel it.
     */
    private var searchRequest: AsyncOperationTask? = null
    /**
     * These three stay null unless initServices ran; setupRecyclerView then uses zonesViewAdapter
     * alone.
     */
    private var suggestionsAdapter: SuggestionsAdapter? = null
    private var headerAdapter: HeaderAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    private var progressView: View? = null
    private var retryButton: Button? = null
    private var emptyView: View? = null
    private var errorView: View? = null
    private var locationButton: Button? = null
    private lateinit var nearbyZonesBottomSheetContentBinding: PagerScreenBinding

    /**
     * Stored as the view model's list mode; modeObserver sets the label from it, and
     * updateViewStates and buildFailureMessage choose their texts and retry action by it.
     */
    enum class SearchMode {
        // Default list with zones
        FILTER,

        // When search from edit text is in progress
        SEARCH,

        // When address geo location search is in progress
        SEARCH_BY_ADDRESS
    }

    private val zonesObserver = Observer<Resource<List<Zone>>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                val zones = resource.data
                // A SUCCESS carrying null data leaves the screen unchanged.
                zones?.let { list ->
                    val suggestions = suggestionsAdapter
                    val header = headerAdapter
                    // Both adapters exist only after initServices; old suggestions are emptied and
                    // the header removed so only the fresh zones remain.
                    if (suggestions != null && header != null) {
                        suggestions.setItems(null)
                        concatAdapter?.removeAdapter(header)
                    }

                    // Falls back to false while the LiveData holds no value yet.
                    val servicesEnabled = (findParkingViewModel.getServicesEnabled().value) ?: false
                    zonesViewAdapter.setServicesEnabled(servicesEnabled)
                    zonesViewAdapter.setZones(list)
                    findParkingViewModel.setZoneSelectionActive(false)

                    // An empty result shows the no-results state instead of a blank list.
                    if (list.isEmpty()) {
                        updateViewStates(failure = true)
                    } else {
                        updateViewStates(isSuccess = true)
                    }
                }
            }

            Status.ERROR -> updateViewStates(error = true)
            Status.LOADING -> updateViewStates(progress = true)
            else -> {}
        }
    }

    /**
     * Registered in onCreate, before bindViews assigns searchEditText, hence the isInitialized
     * check; each emitted value other than 6 drops the field's focus.
     */
    private val imeActionObserver =
        Observer<Int> { id ->
            if (id != 6) {
                if (::searchEditText.isInitialized) {
                    searchEditText.clearFocus()
                }
            }
        }

    /**
     * FILTER and SEARCH both show "parking in" plus the location name; only SEARCH_BY_ADDRESS
     * switches to the search-results title.
     */
    private val modeObserver = Observer<SearchMode> { type ->
        when (type) {
            SearchMode.FILTER, SearchMode.SEARCH -> {
                nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.text =
                    getString(
                        R.string.parking_in,
                        findParkingViewModel.getLocationName(activity as Context)
                    )
            }
            SearchMode.SEARCH_BY_ADDRESS -> {
                nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.text =
                    getString(R.string.search_results)
            }
        }
    }

    /**
     * For the text 12 this yields: Search for <location name> "12".
     */
    private fun buildSuggestionLabel(text: String): String {
        return "Search for " + findParkingViewModel.getLocationName(
            activity as Context,
        ) + " \"" + text + "\""
    }

    /**
     * Sets the retry button's action as a side effect and returns the message. In FILTER, retry
     * re-applies non-blank text as a zone number, or searches near the last known location when
     * the field is blank. SEARCH refreshes the location, and SEARCH_BY_ADDRESS repeats the place
     * search.
     */
    private fun buildFailureMessage(mode: SearchMode): String {
        return when (mode) {
            SearchMode.FILTER -> {
                retryButton?.setOnClickListener {
                    if (!searchEditText.text.isBlank()) {
                        findParkingViewModel.setZoneNumber(searchEditText.text.toString())
                        eventLogger.logEvent(
                            "find_parking_search_field_value_searched",
                            bundleOf(Pair("SearchedValue", searchEditText.text))
                        )
                    } else {
                        findParkingViewModel.getUserLocationLiveData().value?.let {
                            findParkingViewModel.searchNearby(it)
                        }
                    }
                }
                "Your request for " + findParkingViewModel.getLocationName(
                    activity as Context,
                ) + " \"" + searchEditText.text + "\" has failed."
            }

            SearchMode.SEARCH -> {
                retryButton?.setOnClickListener {
                    findParkingViewModel.refreshUserLocation()
                }
                getString(R.string.failed)
            }

            SearchMode.SEARCH_BY_ADDRESS -> {
                retryButton?.setOnClickListener {
                    geocodeAndSearch(searchEditText.text.toString())
                }
                "Your request for " + findParkingViewModel.getLocationName(
                    activity as Context,
                ) + " \"" + searchEditText.text + "\" has failed."
            }
        }
    }

    /**
     * Clearing the text fires onTextChanged with an empty sequence, which hides the suggestion row
     * again and calls filterZones with an empty string, because TextUtils.isDigitsOnly returns
     * true for empty text.
     */
    private fun cancelSearch() {
        nearbyZonesBottomSheetContentBinding.footer.cancelSearchButton.visibility = View.GONE
        findParkingViewModel.getListMode().value = SearchMode.FILTER
        findParkingViewModel.setSelectedDuration(6)
        showSearchSuggestion(false)
        searchEditText.setText("")
        searchEditText.clearFocus()
    }

    /**
     * Reverse-geocodes the user's position into one address to get a country filter, then starts a
     * place search biased to that point. With no known location, both the proximity point and the
     * country filter are null. An IOException from the geocoder drops only the country filter.
     */
    private fun geocodeAndSearch(locationName: String) {
        val userLocation = findParkingViewModel.getUserLocationLiveData().value

        val lastCachedLocationAddresses = context?.let { cxt ->
            val geoCoder = Geocoder(cxt, Locale.getDefault())
            if (userLocation != null) {
                try {
                    geoCoder.getFromLocation(userLocation.latitude, userLocation.longitude, 1)
                } catch (e: IOException) {
                    null
                }
            } else {
                null
            }
        }

        // getFromLocation may return an empty list, so firstOrNull keeps this null instead of
        // throwing.
        val firstAddress = lastCachedLocationAddresses?.firstOrNull()
        // Example: an address with country code DE gives listOf(IsoCountryCode("DE")); a null code
        // leaves the search unrestricted by country.
        val countryFilter = firstAddress?.countryCode?.let {
            listOf(IsoCountryCode(it))
        }

        // Point.fromLngLat takes longitude first, in the GeoJSON order.
        val point = userLocation?.let { Point.fromLngLat(it.longitude, userLocation.latitude) }
        // Up to 20 suggestions near the user, within the user's country when known
        val requestOptions = SearchOptions(point, null, countryFilter, null, null, 20, null, 500)

        // The response arrives later in suggestionListener.onSuggestions.
        searchRequest = searchClient?.search(locationName, requestOptions, suggestionListener)

        searchSuggestion.visibility = View.GONE
        // Setting the mode fires modeObserver, which swaps the label to the search-results title.
        findParkingViewModel.getListMode().value = SearchMode.SEARCH_BY_ADDRESS
        updateViewStates(progress = true)
    }

    /**
     * Measures the sheet once after its first layout and passes the difference to the view model
     * for both the selected index and the map zoom.
     */
    private fun observeLayoutHeight() {
        var root = nearbyZonesBottomSheetContentBinding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first call, so later layouts do not send new values.
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Example: a root of 800 px and a container of 500 px give 300.
                    val height = root.height.minus(nearbyZonesBottomSheetContentBinding.container.height)
                    findParkingViewModel.setSelectedIndex(height)
                    findParkingViewModel.setMapZoom(height)
                }
            }
        )
    }

    private fun bindLocationButton() {
        locationButton?.setOnClickListener {
            findParkingViewModel.setSelectedDuration(6)
            // The fused provider is asked only when permission is granted and network location is
            // on; every other path reuses the location the view model already holds.
            if (LocationPermissionHelper.hasLocationPermission(requireContext()) &&
                requireContext().isNetworkLocationEnabled
            ) {
                fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                    // Got last known location. In some rare situations this can be null.
                    if (it != null) {
                        findParkingViewModel.searchNearby(it)
                    } else {
                        findParkingViewModel.getUserLocationLiveData().value?.let {
                            findParkingViewModel.searchNearby(it)
                        }
                    }
                }
            } else {
                // If location permission is denied or location is off
                // Fallback to the location known to the ViewModel
                findParkingViewModel.getUserLocationLiveData().value?.let {
                    findParkingViewModel.searchNearby(it)
                }
            }
        }
    }

    /**
     * Shared by the place search and by select(); suggestions fill the list, and a chosen
     * suggestion's result moves the zone search to its coordinate.
     */
    private val suggestionListener = object : SearchSelectionCallback {
        override fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo) {
            // Empties the zone rows so the suggestions are the only rows shown.
            zonesViewAdapter.setItems(null)

            suggestionsAdapter?.setItems(suggestions)
            println(suggestions)
            // Clears the stored search history each time suggestions arrive.
            mapManager?.clear(ClearSuggestionsCallback(this@NearbyZonesFragment))
            findParkingViewModel.setZoneSelectionActive(false)

            // is_value_found is logged as the string "true" or "false".
            eventLogger.logEvent(
                "find_parking_search_request",
                bundleOf(
                    "searched_value" to responseInfo.requestOptions.query,
                    "is_value_found" to suggestions.isNotEmpty().toString()
                )
            )

            if (suggestions.isEmpty()) {
                updateViewStates(failure = true)
            } else {
                updateViewStates(isSuccess = true)
            }
        }

        override fun onError(e: Exception) {
            updateViewStates(error = true)
        }

        override fun onResult(
            suggestion: SearchSuggestion,
            result: SearchResult,
            responseInfo: ResponseInfo
        ) {
            // Starts a zone search at the selected place and shows progress until zonesObserver
            // receives the zones.
            result.coordinate.let {
                findParkingViewModel.searchAtPoint(it)
                refreshZones()
            }
        }

        override fun onResults(
            suggestion: SearchSuggestion,
            results: List<SearchResult>,
            responseInfo: ResponseInfo
        ) {
        }
    }

    /**
     * Returns null when there is no activity, no fragment tagged FIND_PARKING, or no view on it;
     * bindViews then leaves locationButton null.
     */
    private fun findParentFragmentView(): View? {
        return activity
            ?.supportFragmentManager
            ?.findFragmentByTag("FIND_PARKING")
            ?.view
    }

    /**
     * Showing also reveals the cancel button and label. Hiding leaves the cancel button as it is,
     * so cancelSearch hides that button itself.
     */
    private fun showSearchSuggestion(show: Boolean, text: String = "") {
        when {
            show -> {
                nearbyZonesBottomSheetContentBinding.footer.cancelSearchButton.visibility = View.VISIBLE
                nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.visibility = View.VISIBLE
                searchSuggestion.visibility = View.VISIBLE
                val suggestionText = searchSuggestion.findViewById<TextView>(R.id.search_text)
                if (suggestionText != null) {
                    suggestionText.text = buildSuggestionLabel(text)
                } else {
                    return
                }
            }

            else -> {
                searchSuggestion.visibility = View.GONE
                nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.visibility = View.GONE
            }
        }
    }

    /**
     * Every call first hides all state views, then shows one of them. Flags are tested in the
     * order success, failure, error, progress, and the first true one wins. With no flag set, only
     * the list is shown.
     */
    private fun updateViewStates(
        isSuccess: Boolean = false,
        failure: Boolean = false,
        error: Boolean = false,
        progress: Boolean = false
    ) {
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        progressView?.visibility = View.GONE
        if (recyclerView == null || failureEmptyState == null) {
            return
        }

        recyclerView?.visibility = View.GONE
        failureEmptyState?.visibility = View.GONE

        when {
            isSuccess -> {
                recyclerView?.visibility = View.VISIBLE
                // In SEARCH mode the label may have been hidden by an earlier failure, so it is
                // shown again with the results.
                if (findParkingViewModel.getListMode().value == SearchMode.SEARCH) {
                    nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.visibility = View.VISIBLE
                }
            }

            failure -> {
                failureEmptyState?.visibility = View.VISIBLE
                // SEARCH names both the location and the typed text, SEARCH_BY_ADDRESS names only
                // the text, and FILTER or a null mode names only the location.
                val message = when (findParkingViewModel.getListMode().value) {
                    SearchMode.SEARCH -> getString(
                        R.string.no_results_in,
                        findParkingViewModel.getLocationName(activity as Context),
                        searchEditText.text
                    )

                    SearchMode.SEARCH_BY_ADDRESS -> getString(
                        R.string.no_results_at,
                        searchEditText.text
                    )

                    else -> getString(
                        R.string.no_results_in_nearby,
                        findParkingViewModel.getLocationName(activity as Context)
                    )
                }
                nearbyZonesBottomSheetContentBinding.header.emptyMessage.text = message
                emptyView?.visibility = View.VISIBLE
                nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.visibility = View.GONE
            }

            error -> {
                failureEmptyState?.visibility = View.VISIBLE
                // With a null list mode the message is null and the retry action keeps its
                // previous target.
                val message = findParkingViewModel.getListMode().value?.let { buildFailureMessage(it) }
                nearbyZonesBottomSheetContentBinding.header.errorMessage.text = message
                errorView?.visibility = View.VISIBLE
            }

            progress -> progressView?.visibility = View.VISIBLE

            else -> recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Only refreshes the location; the new zones reach the list through zonesObserver.
     */
    override fun onRefresh() {
        findParkingViewModel.refreshUserLocation()
    }

    override fun getScreenName() = "nearby_zones"

    // Zones for the selected place are on their way
    private fun refreshZones() = updateViewStates(progress = true)

    /**
     * Runs only when the view model's nearby-loaded flag is set. It wires suggestion clicks to
     * select(), which ends in suggestionListener.onResult, and header clicks to a search at the
     * clicked item's coordinate.
     */
    private fun initServices() {
        searchClient = SearchEngine.createSearchEngine(SearchEngineSettings())
        mapManager = ServiceProvider.INSTANCE.historyDataProvider()
        suggestionsAdapter = SuggestionsAdapter()
        compositeDisposable.addIfNotNull(
            suggestionsAdapter?.clicks()?.subscribe {
                searchClient?.select(it, suggestionListener)
            }
        )
        val message = getString(R.string.search_this_area)
        headerAdapter = HeaderAdapter(message)
        compositeDisposable.addIfNotNull(
            headerAdapter?.clicks()?.subscribe {
                findParkingViewModel.searchAtPoint(it.coordinate)
            }
        )
        // Adapter order is row order: zones first, then suggestions, then the header.
        concatAdapter = ConcatAdapter(zonesViewAdapter, suggestionsAdapter, headerAdapter)
    }

    /**
     * The address search is only set up after initServices, and under the same flag the field is
     * switched to plain text input.
     */
    private fun bindViews() {
        searchEditText = nearbyZonesBottomSheetContentBinding.footer.searchZonesEditText
        if (findParkingViewModel.isNearbyLoadedFlag()) {
            searchEditText.inputType = InputType.TYPE_CLASS_TEXT
        }
        progressView = nearbyZonesBottomSheetContentBinding.progressBar
        searchSuggestion = nearbyZonesBottomSheetContentBinding.summary.searchSuggestionContainer
        failureEmptyState = nearbyZonesBottomSheetContentBinding.header.failureEmptyState
        errorView = nearbyZonesBottomSheetContentBinding.header.errorView
        emptyView = nearbyZonesBottomSheetContentBinding.header.emptyView
        retryButton = nearbyZonesBottomSheetContentBinding.header.retryButton
        val locationName = findParkingViewModel.getLocationName(activity as Context)
        nearbyZonesBottomSheetContentBinding.nearbyZonesLabel.text = getString(R.string.parking_in, locationName)
        nearbyZonesBottomSheetContentBinding.footer.searchZonesEditText.hint =
            getString(R.string.search_zones_placeholder, locationName)

        // The location button belongs to the parent fragment's view, so it is wired only when that
        // view can be found.
        findParentFragmentView()?.let { parentView ->
            locationButton = parentView.findViewById(R.id.address_location_button)
            bindLocationButton()
        }
    }

    private fun setupListeners() {
        // cancelSearch resets the mode, the text and the suggestion row before the cancel is
        // logged.
        nearbyZonesBottomSheetContentBinding.footer.cancelSearchButton.setOnClickListener {
            cancelSearch()
            eventLogger.logEvent("\u00a0find_parking_search_field_cancel")
        }

        searchEditText.setOnTouchListener { view, motionEvent ->
            findParkingViewModel.setSelectedDuration(3)
            view.requestFocus()
            // A touch near the right edge hits the clear icon
            if (motionEvent.x >= view.width - view.paddingRight * 5.0) {
                // Example: a width of 400 px with right padding of 16 px puts the limit at 400 −
                // 80 = 320, so a touch at x 330 cancels and one at x 200 only logs a tap.
                cancelSearch()
            } else {
                eventLogger.logEvent("find_parking_search_field_tapped")
            }
            // Returning false leaves the touch unconsumed, so the EditText still places the cursor
            // and opens the keyboard.
            false
        }

        // Tapping the suggestion row applies the typed text as a zone number.
        searchSuggestion.setOnClickListener {
            val text = searchEditText.text
            findParkingViewModel.setZoneNumber(text.toString())
            eventLogger.logEvent(
                "find_parking_search_field_value_searched",
                bundleOf(Pair("SearchedValue", searchEditText.text))
            )
        }

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every change, including the programmatic clear in cancelSearch.
                charSequence?.let {
                    if (charSequence.length <= 0) {
                        showSearchSuggestion(false)
                    } else {
                        showSearchSuggestion(true, charSequence.toString())
                    }

                    // Example: "12" filters zones locally, while "12 Main" starts a new place
                    // search, which hides the suggestion row that was just shown.
                    if (TextUtils.isDigitsOnly(charSequence)) {
                        findParkingViewModel.filterZones(charSequence.toString())
                    } else {
                        geocodeAndSearch(charSequence.toString())
                    }
                }
            }
        })
    }

    /**
     * Needs bindViews to run first, because it reads searchEditText. When the field already holds
     * text, it replays the same digits-or-search choice as onTextChanged; otherwise it shows the
     * cached nearby zones, if any.
     */
    private fun setupRecyclerView() {
        viewManager = LinearLayoutManager(activity as Context)
        recyclerView = nearbyZonesBottomSheetContentBinding.recyclerNearbyZones.apply {
            layoutManager = viewManager
            // Without initServices there is no ConcatAdapter, and the zones adapter is attached
            // alone.
            adapter = concatAdapter ?: zonesViewAdapter
            // With no item animator, whole-list swaps redraw without item animations.
            itemAnimator = null
        }
        if (searchEditText.text.isNotEmpty()) {
            if (TextUtils.isDigitsOnly(searchEditText.text)) {
                findParkingViewModel.filterZones(searchEditText.text.toString())
            } else {
                geocodeAndSearch(searchEditText.text.toString())
            }

            nearbyZonesBottomSheetContentBinding.footer.cancelSearchButton.visibility = View.VISIBLE
            showSearchSuggestion(true, searchEditText.text.toString())
        } else {
            // A null cached value leaves the states unchanged until zonesObserver fires.
            findParkingViewModel.getNearbyZones().value?.data?.let {
                zonesViewAdapter.setZones(it)
                if (it.isEmpty()) {
                    updateViewStates(failure = true)
                } else {
                    updateViewStates(isSuccess = true)
                }
            }
        }
    }

    /**
     * Order matters: bindViews assigns the views that setupRecyclerView and setupListeners read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        setupRecyclerView()
        setupListeners()
        observeLayoutHeight()
    }

    /**
     * Sets the list mode to FILTER before registering modeObserver, so the observer receives
     * FILTER at its first delivery. It builds zonesViewAdapter, which setupRecyclerView needs
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        findParkingViewModel.getListMode().value = SearchMode.FILTER
        findParkingViewModel.getNearbyZones().reObserve(this, zonesObserver)
        findParkingViewModel.getSelectedDuration().observe(this, imeActionObserver)
        findParkingViewModel.getListMode().observe(this, modeObserver)

        zonesViewAdapter = ZonesViewAdapter(findParkingViewModel.getLocationName(activity as Context))
        compositeDisposable.addIfNotNull(
            zonesViewAdapter.clicks()
                .subscribe { zone ->
                    findParkingViewModel.selectZone(zone.id)
                    // A duration of 5 is changed to 6 before the zone details are shown.
                    if (findParkingViewModel.getDurationMinutes().value == 5) {
                        findParkingViewModel.updateDurationMinutes(6)
                    }
                    findParkingViewModel.selectZone(zone.id)
                    findParkingViewModel.setPoiVisible(true)
                    findParkingViewModel.setScreenState(
                        FindParkingSharedViewModel.ScreenState.SHOW_ZONE_DETAILS_BOTTOM_SHEET
                    )
                }
        )

        // The same flag as in bindViews; without it the search engine and extra adapters are never
        // created.
        if (findParkingViewModel.isNearbyLoadedFlag()) {
            initServices()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept after this point, and every other method reads views through it.
        nearbyZonesBottomSheetContentBinding = PagerScreenBinding.inflate(inflater, container, false)
        return nearbyZonesBottomSheetContentBinding.root
    }

    override fun onDestroyView() {
        // Cancels any search still in progress, so a late response does not change views after
        // they are destroyed.
        searchRequest?.cancel()
        super.onDestroyView()
    }

    companion object
}

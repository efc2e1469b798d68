/*
 * Holds the state behind a find-parking map screen: the user's location, camera, selected zone or
 * map feature, chosen durations and which bottom sheet is showing. Zone lookups take two routes. A
 * zone number pushed through setZoneNumber, or a search query built by searchNearby, searchAtPoint
 * or trySearch, is switched into a repository LiveData. The result lands in zoneResultsMediator,
 * where nearby results are merged into the list already shown. The filter methods then work on the
 * last merged nearby snapshot. Settings-dependent work fetches on the io context and hands results
 * to continuation objects launched on the main context. Cards and wallets both write the shared
 * valid-payment flag.
 */
package findparking

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapboxMap
import app.zone.detail.FetchOpenSessionDataContinuation
import app.zone.detail.GetFindParkingEnabledContinuation
import app.zone.detail.GetFindParkingZoomContinuation
import app.zone.detail.NearbyZonesFragment.SearchMode
import app.zone.detail.SetCameraCallback
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.data.wallet.isAutoReloadValid
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.utils.CoroutineContextProvider
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plugins.LocationPlugin
import app.util.FormatUtils
import app.util.LocaleUtils
import map.MapLegendItem as ZoneListItem

/**
 * Most UI state is kept either in plain private vars, read through getters, or in LiveData that
 * the screen observes; the fields are declared below the methods.
 */
class FindParkingViewModel(
    private val zoneRepository: ZoneRepository,
    private val cardRepository: CardRepository,
    private val walletRepository: WalletRepository,
    private val preferences: AppResourceReader,
    val settingsRepo: ConfigRepository,
    internal val userSettingsProvider: UserSettingsProvider,
    private val userRepository: UserRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {
    fun getCameraState(): CameraState? = cameraState
    fun getCardsLiveData(): MediatorLiveData<Resource<List<Card>>> = cardsLiveData
    fun setPoiVisible(value: Boolean) { 
        // Writing only on a change keeps observers from being notified again with the same value;
        // the other guarded setters follow the same pattern.
        if (poiVisibleLiveData.value != value) poiVisibleLiveData.value = value 
    }
    enum class ScreenState { NEARBY_ZONES_BOTTOM_SHEET_CONTAINER_VIEW_LOADED, SHOW_NEARBY_ZONES_BOTTOM_SHEET, SHOW_ZONE_DETAILS_BOTTOM_SHEET, SHOW_POI_DETAILS_BOTTOM_SHEET, SHOW_OVERLAPPING_BOTTOM_SHEET }
    enum class LocationComponent { PERMISSION, SERVICES }
    fun setMapZoom(value: Int) { mapZoomLiveData.value = value }
    fun getUserLocationLiveData(): MutableLiveData<Location?> = userLocationLiveData
    fun getSelectedIndex(): Int = selectedIndex
    fun setScreenState(screenState: ScreenState) { if (screenStateLiveData.value != screenState) screenStateLiveData.value = screenState }
    fun setSelectedIndex(value: Int) { selectedIndex = value }
    fun setOpenSession(value: Boolean) { isOpenSession = value }
    fun setFilterApplied(value: Boolean) { isFilterApplied = value }
    fun getEnabledFlag(): Boolean? = enabledFlag
    fun isEvOnly(): Boolean = isEvOnly

    /**
     * The returned Job is the outer io launch; the main-thread continuation that receives the flag
     * is a separate child launch.
     */
    fun getFindParkingEnabled(returnBody: (Boolean) -> Unit): Job =
        viewModelScope.launch(coroutineContextProvider.io) {
            val enabled = settingsRepo.fetch(true).findParkingEnabled
            viewModelScope.launch(
                coroutineContextProvider.main,
                block = GetFindParkingEnabledContinuation(returnBody, enabled)
            )
        }

    fun hasValidPayment(): Boolean = isHasValidPayment
    fun getPermissionGranted(): MutableLiveData<Boolean> = isPermissionGranted
    fun setEnabledFlag(value: Boolean?) { enabledFlag = value }
    fun setEvOnly(value: Boolean) { isEvOnly = value }
    fun isOpenSession(): Boolean = isOpenSession

    fun filterZonesByIds(ids: List<Long>) {
        // nearbyZonesCopy is set only when a nearby-zone result first arrives, so before that this
        // method does nothing.
        if (!::nearbyZonesCopy.isInitialized) return
        // Keeps zones whose id appears in ids, in the snapshot's order; for example, ids [7, 9]
        // against zones 3, 7 and 9 keeps 7 and 9.
        val filtered = nearbyZonesCopy.data?.filter { zone -> ids.any { it == zone.id } } ?: emptyList()
        // When no zone matches, including an empty ids list, the full snapshot is restored and the
        // list mode is left untouched; only a non-empty match switches the mode to FILTER.
        filteredZonesMediator.value = if (filtered.isEmpty()) {
            nearbyZonesCopy
        } else if (nearbyZonesCopy.data != null) {
            listModeLiveData.value = SearchMode.FILTER
            Resource(nearbyZonesCopy.status, filtered, nearbyZonesCopy.message, nearbyZonesCopy.error)
        } else {
            null
        }
    }

    fun getListMode(): MutableLiveData<SearchMode> = listModeLiveData

    fun filterZones(filterString: String) {
        // Like filterZonesByIds, this depends on a nearby result having been merged first, but it
        // writes to zoneResultsMediator rather than filteredZonesMediator.
        if (!::nearbyZonesCopy.isInitialized) return
        // An empty query restores the whole snapshot; otherwise the match is a case-sensitive
        // substring test on the zone number, so "12" matches "112" and "120".
        zoneResultsMediator.value = if (filterString.isEmpty()) {
            nearbyZonesCopy
        } else {
            // If the snapshot has no data list, the let yields null, so observers receive a null
            // value.
            nearbyZonesCopy.data?.let { data ->
                listModeLiveData.value = SearchMode.FILTER
                Resource(
                    nearbyZonesCopy.status,
                    data.filter { it.number.contains(filterString) },
                    nearbyZonesCopy.message,
                    nearbyZonesCopy.error
                )
            }
        }
    }

    fun getLocationReady(): MutableLiveData<Boolean> = isLocationReady
    fun setSearchPending(value: Boolean) { isSearchPending = value }
    // Starting parking waits for the user's confirmation while a search is still pending
    fun getActionState(): Boolean = isSearchPending
    fun isChargingStationDetailsEnabled(): Boolean = settingsRepo.settings.is_ev_pin_station_enabled()
    fun setRefreshing(value: Boolean) { isRefreshing = value }
    fun setHasValidPayment(value: Boolean) { this.isHasValidPayment = value }
    fun getServicesEnabled(): MutableLiveData<Boolean> = isServicesEnabled

    fun getLocationName(context: Context): String {
        val location = preferences.getLocationType(context)
        // A custom name that is null or empty falls back to the location type read from
        // preferences.
        return customLocationName?.takeIf { it.isNotEmpty() } ?: location
    }

    fun setCustomLocationName(name: String?) { customLocationName = name }
    fun setPermissionGranted(granted: Boolean, locationComponent: LocationComponent) {
        when (locationComponent) {
            LocationComponent.PERMISSION -> isPermissionGranted.value = granted
            LocationComponent.SERVICES -> isServicesEnabled.value = granted
        }
        // Both flags must be true. For example, permission granted while services were never
        // reported leaves isLocationReady false, because an unset LiveData value is null.
        isLocationReady.value = isPermissionGranted.value == true && isServicesEnabled.value == true
    }

    fun getResults(): List<ZoneListItem> = results
    fun getMapCenter(): MutableLiveData<Point?> = mapCenterData
    fun setResults(value: List<ZoneListItem>) { results = value }
    fun getFilteredResults(): List<ZoneListItem> = filteredResults
    fun setFilteredResults(value: List<ZoneListItem>) { filteredResults = value }
    fun getSearchRadius(): MutableLiveData<Int> = searchRadiusData
    fun getZoneResults(): MediatorLiveData<Resource<List<Zone>>> = zoneResultsMediator
    fun setSearchRadiusValue(value: Int) { searchRadiusValue = value }
    fun setNearbyZones(zones: Resource<List<Zone>>) { nearbyZonesMediator.value = zones }

    fun setDurationMinutes(value: Int?) { if (value != durationMinutesData.value) durationMinutesData.value = value }
    fun setEndTime(value: Int?) { if (value != endTimeLiveData.value) endTimeLiveData.value = value }
    fun setNearbyLoaded(value: Boolean) { isNearbyLoaded = value }
    fun setZoneSelectionActive(value: Boolean) { if (zoneSelectionActiveLiveData.value != value) zoneSelectionActiveLiveData.value = value }

    fun selectFeature(feature: Feature?) {
        // Clearing the selection or selecting a different feature first remembers the previous one
        // in lastFeature. Selecting the same feature again leaves the selection and lastFeature as
        // they are and sets the end time to 3 instead.
        if (feature == null) { lastFeature = selectedFeatureLiveData.value; selectedFeatureLiveData.value = null }
        else if (selectedFeatureLiveData.value == feature) setEndTime(3)
        else { lastFeature = selectedFeatureLiveData.value; selectedFeatureLiveData.value = feature }
    }

    fun getSettingsResource(): LiveData<Resource<AppSettings>> = settingsRepo.load(true)

    fun selectZone(zoneId: Long) {
        when {
            // Any id of zero or below counts as a deselection.
            zoneId <= 0 -> { lastZone = selectedZoneLiveData.value; selectedZoneLiveData.value = null }
            // Reselecting the zone that is already selected changes only the duration minutes.
            selectedZoneLiveData.value?.id == zoneId -> updateDurationMinutes(3)
            else -> { lastZone = selectedZoneLiveData.value; zoneResultsMediator.value?.data?.let { setSelectedZoneById(it, zoneId) } }
        }
    }

    fun setSearchMode(value: Boolean) { isSearchMode = value }
    fun isNearbyLoadedFlag(): Boolean = isNearbyLoaded
    fun setLocationPlugin(plugin: LocationPlugin?) { locationPlugin = plugin }
    fun setCameraState(state: CameraState) { cameraState = state }
    fun getSelectedFeature(): MutableLiveData<Feature?> = selectedFeatureLiveData
    fun updateDurationMinutes(value: Int?) { if (value != durationMinutesData.value) durationMinutesData.value = value }
    fun getSelectedZone(): MutableLiveData<Zone?> = selectedZoneLiveData
    /**
     * A return of -1 means no zone is selected, which is what the two ensure methods test for.
     */
    private fun getSelectedZoneId(): Long = selectedZoneLiveData.value?.id ?: -1
    fun setMapMoving(value: Boolean) { isMapMoving = value }
    fun isSearchMode(): Boolean = isSearchMode
    fun getZoneSelectionActive(): MutableLiveData<Boolean> = zoneSelectionActiveLiveData
    fun isMapMoving(): Boolean = isMapMoving
    fun getZoneById(zoneId: Long) = zoneRepository.getZoneById(zoneId)
    fun getZoneByUuid(id: String, refresh: Boolean?) = zoneRepository.getZoneByUuid(id, refresh)
    fun getDurationMinutes(): MutableLiveData<Int?> = durationMinutesData

    fun ensureRadiusSet() {
        // Although named for the radius, this sets the selected duration to 4, and does so only
        // while no zone is selected.
        if (getSelectedZoneId() <= 0) setSelectedDuration(4)
    }

    // Zooms in so that the target point fills the view, keeping the current bearing and pitch.
    fun buildAnimatedCamera(point: Point, position: CameraState): Pair<CameraOptions, Long> {
        // Current metres per pixel, scaled by latitude and by zoom level as 2 to the power of the
        // zoom over the tile size.
        val metersPerPixelCurrent = EARTH_CIRCUMFERENCE_METERS * cos(point.latitude()) / 2.0.pow(position.zoom) / TILE_SIZE
        // The result is the absolute log2 of a ratio, shrunk slightly by the edge multiplier, so
        // targetZoom is never negative.
        val targetZoom = abs(log2(metersPerPixelCurrent * 50.0 / (cos(point.latitude()) * EARTH_CIRCUMFERENCE_METERS))) * EDGE_OFFSET_MULTIPLIER
        // The duration grows by 1250 ms per zoom level gained. For example, going from zoom 10 to
        // 13 gives 3750 ms, while a gain of 1 level gives 1250 ms and is raised to the 2000 ms
        // floor.
        val duration = (((targetZoom - position.zoom) * ANIMATION_DURATION_MULTIPLIER)).toLong()
        return Pair(
            CameraOptions.Builder()
                .center(point)
                .zoom(targetZoom)
                .bearing(position.bearing)
                .pitch(position.pitch)
                .build(),
            if (duration < ANIMATION_DURATION_MIN) ANIMATION_DURATION_MIN else duration
        )
    }

    fun ensureDurationSet() {
        // This writes the same default of 4 to durationMinutesData that ensureRadiusSet writes to
        // the selected duration, under the same no-zone condition.
        if (getSelectedZoneId() <= 0) setDurationMinutes(4)
    }

    fun isFilterApplied(): Boolean = isFilterApplied
    fun isRefreshing(): Boolean = isRefreshing

    fun fetchOpenSessionData() {
        // The call is ignored unless setOpenSession(true) was called earlier.
        if (!isOpenSession) return
        // The user load starts before the settings fetch, and the two run independently.
        loadUser()
        viewModelScope.launch(coroutineContextProvider.io) {
            // The feature flag value is passed on as the session id, and
            // FetchOpenSessionDataContinuation receives it on the main context together with this
            // view model.
            val sessionId = settingsRepo.fetch(true).featureFlags.gatedFundingOptionType
            viewModelScope.launch(
                coroutineContextProvider.main,
                block = FetchOpenSessionDataContinuation(sessionId, this@FindParkingViewModel)
            )
        }
    }

    fun createLocation(latitude: Double, longitude: Double): Location = Location("").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun loadUser() {
        val userSource = userRepository.load(false)
        // Each call attaches another source to userLiveData, so calling it more than once adds
        // further observers to whatever LiveData the repository returns.
        userLiveData.addSource(userSource) { resource: Resource<User>? ->
            resource?.let { data ->
                when (data.status) {
                    // Only successful results are published; loading and error states leave the
                    // last user in place.
                    Status.SUCCESS -> userLiveData.value = data.data
                    else -> {}
                }
            }
        }
    }

    fun refreshUserLocation() {
        // Setting the current value again makes LiveData notify its observers even though nothing
        // changed, so any listener re-runs with the current location.
        userLocationLiveData.setValue(userLocationLiveData.value)
    }

    fun formatDistance(context: Context, miles: Float): String =
        if (LocaleUtils.getLocale(context).country == Locale.US.country) FormatUtils.formatDistanceImperial(miles)
        else FormatUtils.formatDistanceMetric(miles)

    fun searchNearby(userLocation: Location) { 
        // Publishing a new query triggers the switchMap set up in observeZoneSources, which starts
        // a repository request for nearby zones.
        searchQueriesLiveData.value = createSearchQuery(userLocation) 
    }
    fun setZoneNumber(number: String) { 
        zoneNumberLiveData.value = number 
    }
    fun searchAtPoint(point: Point) { 
        searchQueriesLiveData.value = createSearchQueryFromPoint(point) 
    }

    fun trySearch(userLocation: Location) {
        // Cancelling the previous job debounces calls: only the last call within 300 ms goes on to
        // the zoom check.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(coroutineContextProvider.main) {
            delay(0.3.toDuration(DurationUnit.SECONDS))
            // With no camera state the zoom counts as 0.0.
            val currentZoom = cameraState?.zoom ?: 0.0
            val minZoom = settingsRepo.settings.featureFlags.minAutoRefreshZoomLevel
            // A missing minimum zoom is treated as -1, so any zoom of 0 or more allows the search.
            // With a minimum of 12, a camera at 12.0 does not search but 12.5 does.
            if (currentZoom > (minZoom ?: -1)) searchNearby(userLocation)
        }
    }

    internal fun buildCameraOptions(point: Point, zoom: Double): CameraOptions =
        CameraOptions.Builder().center(point).zoom(zoom)
            .pitch(cameraState?.pitch ?: 10.0).bearing(cameraState?.bearing ?: 0.0).build()

    fun getLocationPlugin(): LocationPlugin? = locationPlugin

    fun moveCameraToUser(mapboxMap: MapboxMap, zoom: Double?) {
        // Nothing happens until a user location has been published.
        userLocationLiveData.value?.let { location ->
            val userPoint = Point.fromLngLat(location.longitude, location.latitude)
            // The camera move itself happens in SetCameraCallback, once loadFindParkingZoom has
            // fetched the search radius and run the continuation on the main context.
            loadFindParkingZoom(userPoint.latitude(), SetCameraCallback(mapboxMap, this, userPoint, zoom))
        }
    }

    fun getUserResult(): MediatorLiveData<User> = userLiveData
    fun getWalletsLiveData(): MediatorLiveData<Resource<List<Wallet>>> = walletsLiveData

    fun getFilteredZones(): MediatorLiveData<Resource<List<Zone>>> = filteredZonesMediator
    fun getLastFeature(): Feature? = lastFeature
    fun getLastZone(): Zone? = lastZone
    fun getEndTime(): MutableLiveData<Int?> = endTimeLiveData
    fun getStartTime(): MutableLiveData<Int?> = startTimeLiveData

    fun getSelectedDuration(): MutableLiveData<Int> = selectedDurationLiveData

    fun setSelectedDuration(value: Int) {
        if (value != selectedDurationLiveData.value) selectedDurationLiveData.value = value
    }

    fun getNearbyZones(): MediatorLiveData<Resource<List<Zone>>> = nearbyZonesMediator
    fun getScreenStateLiveData(): MutableLiveData<ScreenState?> = screenStateLiveData
    fun getMapZoom(): MutableLiveData<Int?> = mapZoomLiveData
    fun getPoiVisible(): MutableLiveData<Boolean?> = poiVisibleLiveData

    /**
     * This is set by the screen through setCameraState; it supplies the center for
     * createSearchQuery and the zoom checked by trySearch.
     */
    private var cameraState: CameraState? = null
    private var enabledFlag: Boolean? = null
    /**
     * A value of -1 marks that no index has been chosen.
     */
    private var selectedIndex: Int = -1

    /**
     * This is written only by setSearchRadiusValue and is not read by the query builders, which
     * take their radius from searchRadiusData.
     */
    private var searchRadiusValue: Int = -1
    private var customLocationName: String? = null

    private var isOpenSession: Boolean = false
    private var isFilterApplied: Boolean = false
    private var isRefreshing: Boolean = false
    private var isHasValidPayment: Boolean = false
    private var isEvOnly: Boolean = false
    private var isSearchPending: Boolean = false
    private var isNearbyLoaded: Boolean = false
    private var isSearchMode: Boolean = false
    private var isMapMoving: Boolean = false

    private var results: List<ZoneListItem> = emptyList()
    private var filteredResults: List<ZoneListItem> = emptyList()

    private val screenStateLiveData = MutableLiveData<ScreenState?>()
    private val isLocationReady = MutableLiveData<Boolean>()
    private val isPermissionGranted = MutableLiveData<Boolean>()
    private val isServicesEnabled = MutableLiveData<Boolean>()

    private var locationPlugin: LocationPlugin? = null
    private var searchJob: Job? = null

    private val selectedFeatureLiveData = MutableLiveData<Feature?>()
    private val selectedZoneLiveData = MutableLiveData<Zone?>()

    private val zoneSelectionActiveLiveData = MutableLiveData<Boolean>()
    private val poiVisibleLiveData = MutableLiveData<Boolean?>()

    /**
     * The mode starts as FILTER. It switches to SEARCH when a zone-number result arrives and back
     * to FILTER on nearby results or a non-empty filter.
     */
    private val listModeLiveData = MutableLiveData<SearchMode>(SearchMode.FILTER)
    private val userLocationLiveData = MutableLiveData<Location?>()
    private val walletsLiveData = MediatorLiveData<Resource<List<Wallet>>>()
    private val searchQueriesLiveData = MutableLiveData<SearchQuery>()
    /**
     * Zone-number lookups, nearby searches and filterZones all write here, and selectZone reads
     * its list from it.
     */
    private val zoneResultsMediator = MediatorLiveData<Resource<List<Zone>>>()

    private val mapZoomLiveData = MutableLiveData<Int?>()
    private val endTimeLiveData = MutableLiveData<Int?>()
    private val startTimeLiveData = MutableLiveData<Int?>()
    private val selectedDurationLiveData = MutableLiveData<Int>()
    private val durationMinutesData = MutableLiveData<Int?>()

    private val zoneNumberLiveData = MutableLiveData<String?>()
    private val searchRadiusData = MutableLiveData<Int>()
    private val cardsLiveData = MediatorLiveData<Resource<List<Card>>>()
    private val nearbyZonesMediator = MediatorLiveData<Resource<List<Zone>>>()
    private val mapCenterData = MutableLiveData<Point?>()

    private val filteredZonesMediator = MediatorLiveData<Resource<List<Zone>>>()
    private val userLiveData = MediatorLiveData<User>()
    /**
     * This is the last merged nearby list, used as the base for both filter methods. It is checked
     * with isInitialized because the filters can be called before any result arrives.
     */
    private lateinit var nearbyZonesCopy: Resource<List<Zone>>
    private var lastFeature: Feature? = null
    private var lastZone: Zone? = null

    init {
        // addSource and setValue on LiveData must run on the main thread, so the wiring is
        // launched on the main context.
        viewModelScope.launch(coroutineContextProvider.main) {
            observeZoneSources()
        }
    }

    private fun observeZoneSources() {
        val zoneSource = zoneNumberLiveData.switchMap { zoneNumber ->
            zoneNumber?.let { zoneRepository.getZoneByNumber(it, null, true) }
        }
        zoneResultsMediator.addSource(zoneSource) { resource ->
            listModeLiveData.value = SearchMode.SEARCH
            // A zone-number result replaces the whole list rather than merging into it.
            zoneResultsMediator.value = resource
        }

        val nearbySource = searchQueriesLiveData.switchMap { query ->
            zoneRepository.getNearbyZones(
                query.searchLocation, query.userLocation, query.searchRadius,
                null, null, isOpenSession(), query.type.type
            )
        }
        zoneResultsMediator.addSource(nearbySource) { resource ->
            val currentList = zoneResultsMediator.value?.data?.toMutableList() ?: mutableListOf()
            currentList.addAll(resource.data ?: emptyList())
            listModeLiveData.value = SearchMode.FILTER

            // distinctBy keeps the first zone seen for each id, so a zone already listed keeps its
            // earlier object over the newly fetched one.
            zoneResultsMediator.value = resource.copy(data = currentList.distinctBy { it.id })
            // The snapshot is rebuilt separately from the same merged list, and it keeps the new
            // resource's status, message and error.
            nearbyZonesCopy = resource.copy(data = currentList.distinctBy { it.id })
        }
    }

    internal fun loadCards() {
        val cardsSource = cardRepository.getAll()
        cardsLiveData.addSource(cardsSource) { resource ->
            isHasValidPayment = !resource.data.isNullOrEmpty()
            cardsLiveData.value = resource
        }
    }

    internal fun loadWallets() {
        val walletsSource = walletRepository.getWallets(false)
        walletsLiveData.addSource(walletsSource) { resource ->
            val wallets = resource.data
            // Wallets are valid only when there is at least one and every wallet passes. A null
            // reload or a null card counts as not expired, so it does not fail the check.
            isHasValidPayment = !wallets.isNullOrEmpty() &&
                    wallets.all {
                        it.isAutoReloadValid &&
                                it.reload?.isExpired() != true &&
                                it.card?.isExpired() != true
                    }
            walletsLiveData.value = resource
        }
    }

    internal fun calculateZoom(latitude: Double, radiusInMiles: Double): Double {
        // The span is the diameter derived from the radius, scaled by fixed factors; it is
        // compared with the band limits below.
        val scale = sqrt(524288.0)
        val span = radiusInMiles * 2 * 5280 / scale
        val absLatitude = abs(latitude)
        // Span limit for the latitude band; each zoom level halves it.
        var levelSpan = when {
            absLatitude >= 0.0 && absLatitude < 20.0 -> 256796.21
            absLatitude >= 20.0 && absLatitude < 40.0 -> 241309.5
            absLatitude >= 40.0 && absLatitude < 60.0 -> 196717.31
            absLatitude >= 60.0 && absLatitude < 80.0 -> 128398.1
            else -> 44592.19
        }
        // A span wider than the band's level-0 limit returns zoom 0.
        if (span > levelSpan) return 0.0
        // This returns the first level whose range lies between half the current limit and the
        // limit. For example, at latitude 45 a span of 60000 misses level 0 (98358.655 to
        // 196717.31) and matches level 1 (49179.33 to 98358.66), so the result is 1.0.
        for (level in 0 until 25) {
            val nextSpan = levelSpan / 2
            if (nextSpan <= span && span <= levelSpan) return level.toDouble().coerceIn(0.0, 25.0)
            levelSpan = nextSpan
        }
        // This is reached when the span is below every halved limit, which includes a zero or
        // negative radius, and gives zoom 12.
        return ZOOM_FALLBACK
    }

    private fun createSearchQuery(location: Location): SearchQuery {
        // The value is null if the radius LiveData has never been set, and the null is passed into
        // the query as it is.
        val distance = searchRadiusData.value
        val mapCenter = cameraState?.center
        val searchLocation = Location("").apply {
            // The search is centred on the map camera when a camera state is known, while the
            // user's own location is still sent separately.
            this.latitude = mapCenter?.latitude() ?: location.latitude
            this.longitude = mapCenter?.longitude() ?: location.longitude
        }
        return SearchQuery(
            searchLocation, location, distance,
            if (isEvOnly) SearchType.EV else SearchType.PARKING_AND_EV
        )
    }

    private fun createSearchQueryFromPoint(point: Point): SearchQuery {
        val distance = searchRadiusData.value
        // A point search uses the same location as both search center and user location.
        val location = Location("").apply {
            this.latitude = point.latitude()
            this.longitude = point.longitude()
        }
        return SearchQuery(
            location, location, distance,
            if (isEvOnly) SearchType.EV else SearchType.PARKING_AND_EV
        )
    }

    private fun setSelectedZoneById(zones: List<Zone>, zoneId: Long) {
        // An empty list clears the selection. In a non-empty list with no matching id, the
        // existing selection is left alone.
        if (zones.isEmpty()) {
            selectedZoneLiveData.value = null
            return
        }
        for (zone in zones) {
            if (zone.id == zoneId) {
                selectedZoneLiveData.value = zone
                break
            }
        }
    }

    /**
     * This is the value carried by searchQueriesLiveData; its type string is passed to the
     * repository's nearby-zone lookup.
     */
    data class SearchQuery(val searchLocation: Location, val userLocation: Location, val searchRadius: Int?, val type: SearchType)
    /**
     * PARKING_AND_EV sends both types as one comma-joined string.
     */
    enum class SearchType(val type: String) { EV("ev"), PARKING("parking"), PARKING_AND_EV("parking,ev") }

    companion object {
        private const val EARTH_CIRCUMFERENCE_METERS = 40075016.686
        private const val TILE_SIZE = 512.0
        /**
         * This is the shortest camera animation in milliseconds, applied after the per-level
         * duration is computed.
         */
        private const val ANIMATION_DURATION_MIN = 2000L
        private const val ANIMATION_DURATION_MULTIPLIER = 1250
        private const val EDGE_OFFSET_MULTIPLIER = 0.975
        private const val ZOOM_FALLBACK = 12.0
    }

    private fun loadFindParkingZoom(latitude: Double, callback: (Double) -> Unit) {
        // The settings are fetched on the io context. The radius, latitude and callback then go to
        // GetFindParkingZoomContinuation on the main context, which must run the callback there to
        // move the camera.
        viewModelScope.launch(coroutineContextProvider.io) {
            val findParkingZoom = settingsRepo.fetch(true).getSearchRadiusKm()
            viewModelScope.launch(
                coroutineContextProvider.main,
                block = GetFindParkingZoomContinuation(this@FindParkingViewModel, findParkingZoom, latitude, callback)
            )
        }
    }
}

/*
 * Turns map feature results into view-model calls that pick the zones shown and the bottom sheet
 * opened. A loaded list filters zones by its ids and opens the overlapping sheet. A single queried
 * feature selects its zone and opens the details sheet. In either path, a missing id calls
 * selectZone(0) instead.
 */
package app.zone.detail

import com.mapbox.geojson.Feature
import com.mapbox.maps.QueriedFeature
import findparking.FindParkingViewModel as FindParkingSharedViewModel

class FeatureQueryHandler(private val viewModel: FindParkingSharedViewModel) {
    fun onFeaturesLoaded(features: List<Feature>?) {
        // An empty list passes this check because none of its features lacks an id, so zones are
        // filtered by an empty id list.
        if (features != null && !features.any { !it.hasProperty("id") }) {
            if (viewModel.getDurationMinutes().value == 5) viewModel.setDurationMinutes(6)
            viewModel.filterZonesByIds(features.mapTo(ArrayList()) {
                it.getProperty("id").asLong
            })
            viewModel.setPoiVisible(true)
            viewModel.setScreenState(FindParkingSharedViewModel.ScreenState.SHOW_OVERLAPPING_BOTTOM_SHEET)
        } else {
            viewModel.selectZone(0)
        }
    }

    fun onFeatureQueried(queriedFeature: QueriedFeature) {
        if (!queriedFeature.feature.hasProperty("id")) {
            viewModel.selectZone(0)
            return
        }

        if (viewModel.getDurationMinutes().value == 5) {
            viewModel.updateDurationMinutes(6)
        }

        viewModel.selectZone(queriedFeature.feature.getProperty("id").asLong)
        viewModel.setPoiVisible(true)
        viewModel.setScreenState(FindParkingSharedViewModel.ScreenState.SHOW_ZONE_DETAILS_BOTTOM_SHEET)
    }
}

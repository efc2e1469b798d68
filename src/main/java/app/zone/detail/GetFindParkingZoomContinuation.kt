/*
 * Suspend block that asks the view model for a zoom level fitting the given radius at the given
 * latitude and passes that result to the callback.
 */
package app.zone.detail

import findparking.FindParkingViewModel as FindParkingSharedViewModel
import kotlinx.coroutines.CoroutineScope

internal class GetFindParkingZoomContinuation(
    private val viewModel: FindParkingSharedViewModel,
    private val radiusMeters: Double,
    private val latitude: Double,
    private val callback: (Double) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(viewModel.calculateZoom(latitude, radiusMeters))
    }
}

/*
 * Availability levels for a zone, each pairing an icon name string with the drawable resource id
 * shown for it.
 */
package io.parking.core.data.zone

import io.parking.core.R

enum class OccupancyLevel (val icon: String, val iconResourceId: Int) {
    NO_DATA("noAvailabilityDataZone", R.drawable.noavailabilitydatazone),
    Low("lowAvailabilityZone", R.drawable.lowavailabilityzone),
    Med("mediumAvailabilityZone", R.drawable.mediumavailabilityzone),
    High("highAvailabilityZone", R.drawable.highavailabilityzone),


}

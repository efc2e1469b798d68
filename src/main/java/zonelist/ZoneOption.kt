package zonelist

import io.parking.core.data.zone.Zone

/** A zone offered in the multi-zone choice, and whether it is the one picked. */
data class ZoneOption(val zone: Zone, var selected: Boolean)

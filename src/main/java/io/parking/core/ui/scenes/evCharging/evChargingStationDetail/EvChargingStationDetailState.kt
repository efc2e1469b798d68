/*
 * Immutable state of the charging station detail screen, replaced through copy by the reducer.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import io.parking.core.data.session.Session
import io.parking.core.data.zone.Zone

data class EvChargingStationDetailState(
    val sessions: List<Session>? = null,
    val zone: Zone? = null,
    val initialSessionCount: Int = 0
)

/*
 * Picks the short session that expires soonest: unexpired, and ending before its start plus
 * `longSessionThreshold` minutes. A threshold of 60 keeps a 45-minute session but drops a 2-hour
 * one.
 */
package io.parking.core.data.session

import io.parking.core.data.Resource
import io.parking.core.utils.TimeProvider

internal class SessionRepositoryGetSessionExpiringFirstClosure(
	private val longSessionThreshold: Long,
) : Function1<Resource<List<Session>>, Session?> {

	override fun invoke(result: Resource<List<Session>>): Session? {
		// Null data, or no session left after filtering, yields null.
		return result.data
			?.filter { it.endTime?.isAfter(TimeProvider.now()) == true } // Has not already expired
			?.filter { it.startTime.plusMinutes(longSessionThreshold).isAfter(it.endTime) }
			?.sortedBy { it.endTime } // earliest end time first
			?.firstOrNull()
	}
}

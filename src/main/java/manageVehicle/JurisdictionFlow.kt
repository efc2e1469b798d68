/*
 * Wraps a flow of jurisdiction-list resources so collectors receive only successful results.
 * Collect wraps the caller's collector in a filtering collector and passes it to the upstream
 * flow, so each emission is checked as upstream produces it.
 */
package manageVehicle

import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.jurisdiction.Jurisdiction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JurisdictionFlow(private val upstream: Flow<Resource<List<Jurisdiction>>>) :
    Flow<Resource<List<Jurisdiction>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<Jurisdiction>>>) {
        // Upstream is collected again on each call, so a cold upstream re-runs for every
        // collector.
        upstream.collect(JurisdictionFilterCollector(collector))
    }

    // Passes on only the resources that loaded successfully.
    private class JurisdictionFilterCollector<T>(
        private val downstream: FlowCollector<Resource<T>>
    ) : FlowCollector<Resource<T>> {
        override suspend fun emit(value: Resource<T>) {
            // Resources with any other status are dropped silently and the flow keeps running.
            if (value.status == Status.SUCCESS) {
                downstream.emit(value)
            }
        }
    }
}

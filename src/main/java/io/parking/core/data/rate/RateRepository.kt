/*
 * Produces LiveData streams of Rate results by wrapping one RateService query in an anonymous
 * NetworkUnboundResource per call and returning its asLiveData() view. Each method only decides
 * which endpoint to call and which query map to send. The two legacy methods use getLegacyRate and
 * the other two use getRate. The repository keeps no state of its own beyond the service and
 * executors it was given.
 */
package io.parking.core.data.rate

import androidx.lifecycle.LiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse

class RateRepository(val rateService: RateService, val appExecutors: AppExecutors) {

    /**
     * The query has two keys: the key supplied by the Rate.Type paired with id, and "zone_id". If
     * type.key were itself "zone_id", mapOf keeps the later pair, so zoneId would be sent.
     */
    fun getLegacyRateForZone(
        zoneId: Long,
        type: Rate.Type,
        id: Long
    ): LiveData<Resource<Rate>> {
        return object : NetworkUnboundResource<Rate>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Rate>> {
                return rateService.getLegacyRate(
                    mapOf(
                        Pair(
                            type.key,
                            id
                        ),
                        Pair("zone_id", zoneId)
                    )
                )
            }
        }.asLiveData()
    }

    /**
     * The legacy endpoint identifies the session under "session_id". getRateForSession sends the
     * same id under "internal_session_id" instead.
     */
    fun getLegacyRateForSession(
        sessionId: Long
    ): LiveData<Resource<Rate>> {
        return object : NetworkUnboundResource<Rate>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Rate>> {
                return rateService.getLegacyRate(
                    mapOf(
                        Pair("session_id", sessionId)
                    )
                )
            }
        }.asLiveData()
    }

    fun getRateForSession(
        sessionId: Long
    ): LiveData<Resource<Rate>> {
        return object : NetworkUnboundResource<Rate>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Rate>> {
                return rateService.getRate(
                    mapOf(
                        Pair("internal_session_id", sessionId)
                    )
                )
            }
        }.asLiveData()
    }

    /**
     * Only zoneUuid is required. For example, zone "abc" with plate "X1" and every other argument
     * null sends {vehicle_plate=X1, zone_id=abc}.
     */
    fun getRateForZone(
        zoneUuid: String,
        spaceNumber: String?,
        vehiclePlate: String?,
        vehicleState: String?,
        vehicleCountry: String?
    ): LiveData<Resource<Rate>> {
        return object : NetworkUnboundResource<Rate>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Rate>> {
                // filterValues drops null entries so that absent arguments are left out of the
                // query entirely. After that filtering no value is null, which is what the cast to
                // Map<String, Any> relies on.
                return rateService.getRate(
                    mapOf(
                        Pair("vehicle_plate", vehiclePlate),
                        Pair("vehicle_state", vehicleState),
                        Pair("vehicle_country", vehicleCountry),
                        Pair("space_number", spaceNumber),
                        Pair("zone_id", zoneUuid)
                    ).filterValues { it  != null } as Map<String, Any>
                )
            }
        }.asLiveData()
    }
}

/*
 * Serves jurisdictions through NetworkBoundResource. The database query runs first, and the
 * network is called only when that query returns nothing. Fetched items are stamped with the
 * current time before insert, so the next query counts them as fresh.
 */
package io.parking.core.data.jurisdiction

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.Resource

class JurisdictionRepository(
    val appExecutors: AppExecutors,
    val dao: JurisdictionDao,
    val service: JurisdictionService
) {
    fun loadCountries(): LiveData<Resource<List<Jurisdiction>>> {
        return object : NetworkBoundResource<List<Jurisdiction>, List<Jurisdiction>>(appExecutors) {
            override fun saveCallResult(item: List<Jurisdiction>) {
                item.forEach { it.updated = System.currentTimeMillis() }
                dao.insert(item)
            }

            override fun shouldFetch(data: List<Jurisdiction>?): Boolean {
                // loadFromDb already filters out expired rows, so an expired cache shows up here
                // as an empty list.
                return data == null || data.isEmpty()
            }

            override fun loadFromDb() = dao.getAll(cachePolicy.minValidTime())

            override fun createCall() = service.getJurisdictions()
        }.asLiveData()
    }
}

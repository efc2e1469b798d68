/*
 * Serves a zone's parking spaces by pairing network calls with the Room cache. Reads of a single
 * space and of the full list go through NetworkBoundResource, which loads from the DAO, calls the
 * service and saves the results. Saving the list also records a QueryResult keyed by "space" and
 * the zone id. nextPage runs a FetchNextPageTask with that same key on the network executor.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.Resource
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.getDistinct
import io.parking.core.data.query.FetchNextPageTask
import io.parking.core.data.query.QueryDao
import io.parking.core.data.query.QueryResult

import retrofit2.Response

class SpaceRepository(
    val appExecutors: AppExecutors,
    val dao: SpaceDao,
    val service: SpaceService,
    val queryDao: QueryDao,
    val db: ParkingDb
) {

    /**
     * The first list request asks for up to this many spaces.
     */
    val pageSize = 10_000
    val queryKey = "space"

    fun getSpaceByNumber(zoneId: Long, number: String) =
        object : NetworkBoundResource<Space, Space>(appExecutors, CachePolicy.WEEK) {
            override fun createCall() = service.getSpaceByNumber(zoneId, number)

            override fun saveCallResult(item: Space) {
                dao.insert(zoneId, item)
            }

            override fun loadFromDb() = dao.getSpaceByNumber(zoneId, number)

            // Fetches on every call, even when a cached space exists.
            override fun shouldFetch(data: Space?) = true

        }.asLiveData()

    fun getSpaces(zoneId: Long) =
        object : NetworkBoundResource<List<Space>, List<Space>>(appExecutors) {
            override fun createCall() = service.getSpaces(zoneId, 0, pageSize)

            override fun saveCallResult(item: List<Space>) {
                // The QueryResult is written only when a response object is present, and
                // totalCount falls back to the list size.
                apiResponse?.let { apiResponse ->
                    val totalCount = apiResponse.totalCount ?: item.size
                    // For example, a total of 25 with 10 items received gives an offset of 10,
                    // while more items than the total gives null.
                    val nextOffset = if (item.size <= totalCount) item.size else null
                    queryDao.insert(
                        QueryResult(
                            queryKey, zoneId.toString(),
                            ArrayList<Long>().apply { addAll(item.map(Space::id)) },
                            totalCount, nextOffset
                        )
                    )
                }
                dao.insert(zoneId, *item.toTypedArray())
            }

            override fun loadFromDb() = dao.getAll(zoneId, cachePolicy.minValidTime())

            override fun shouldFetch(data: List<Space>?) = true

        }.asLiveData().getDistinct()

    fun nextPage(zoneId: Long): LiveData<Resource<Boolean>> {
        val task = object : FetchNextPageTask<List<Space>>(queryKey, zoneId.toString(), db) {
            // A null offset sends no request and returns a success with a null body.
            override fun fetchData(offset: Int?) = offset?.let { service.getSpacesCall(zoneId, offset).execute() } ?: Response.success<List<Space>>(null)

            override fun getIds(data: List<Space>) = data.map(Space::id)

            override fun saveData(data: List<Space>) {
                dao.insert(zoneId, *data.toTypedArray())
            }
        }
        // The task runs on the network executor, and its taskStatus LiveData goes back to the
        // caller right away.
        appExecutors.networkIO().execute(task)
        return task.taskStatus
    }

}

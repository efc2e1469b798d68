/*
 * Serves vehicles by pairing a remote service with a local DAO cache. The LiveData readers wrap
 * NetworkBoundResource: they show cached rows under a one-day policy, always refetch, and write
 * the result back. The writers wrap NetworkUnboundResource, which calls the service once and
 * passes the returned vehicle to saveCallResult. The two suspend methods call the service
 * directly, and getByIdAsync turns failures into BaseError values.
 */
package io.parking.core.data.vehicle

import androidx.lifecycle.LiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.BaseError
import io.parking.core.data.CachePolicy
import io.parking.core.data.Either
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.mapBaseApiError
import io.parking.core.data.mapBaseExceptionError
import io.parking.core.data.query.QueryDao
import io.parking.core.data.query.QueryResult
import io.parking.core.utils.CoroutineContextProvider
import kotlinx.coroutines.withContext

class VehicleRepository(
    val appExecutors: AppExecutors,
    private val contextProvider: CoroutineContextProvider,
    val dao: VehicleDao,
    val service: VehicleService,
    val queryDao: QueryDao,
    val db: ParkingDb
) {

    /**
     * Used as both key and query of the QueryResult, so the full vehicle list has one query record
     * under this name.
     */
    val queryKey = "vehicle"

    fun getAll(): LiveData<Resource<List<Vehicle>>> {
        return object : NetworkBoundResource<List<Vehicle>, List<Vehicle>>(appExecutors, CachePolicy.DAY) {

            override fun saveCallResult(item: List<Vehicle>) {
                // Query metadata is written only when the base resource holds a response object;
                // the vehicle rows below are saved either way.
                apiResponse?.let {
                    // When the server gives no total, the fetched count stands in for it.
                    val totalCount = it.totalCount ?: item.size
                    // With 10 items and a total of 25, next becomes 10. With 30 items and a total
                    // of 25, next becomes null. When totalCount was missing, next always equals
                    // item.size.
                    val pages = if (item.size <= totalCount) {
                        item.size
                    } else {
                        null
                    }
                    queryDao.insert(
                        QueryResult(
                            key = queryKey,
                            query = queryKey,
                            itemIds = arrayListOf(*item.map { it.id }.toTypedArray()),
                            totalCount = totalCount,
                            next = pages
                        )
                    )
                }

                // The fresh timestamps keep these rows inside the DAY cut-off passed to the DAO by
                // loadFromDb.
                item.forEach { it.updated = System.currentTimeMillis() }
                // the fetched list replaces every cached vehicle
                dao.deleteAll()
                dao.insert(item)
            }

            /**
             * Cached data is emitted first, but the network is queried on every call.
             */
            override fun shouldFetch(data: List<Vehicle>?): Boolean = true

            override fun loadFromDb(): LiveData<List<Vehicle>> =
                dao.getAll(cachePolicy.minValidTime())

            override fun createCall(): LiveData<ApiResponse<List<Vehicle>>> =
                service.getVehicles()
        }.asLiveData()
    }

    /**
     * Runs on the io context and never touches the cache. A non-2xx response becomes an error
     * carrying the HTTP code. A success may still carry a null body.
     */
    suspend fun getAllAsync(): Resource<List<Vehicle>> {
        return withContext(contextProvider.io) {
            val response = service.getVehiclesAsync()
            if (!response.isSuccessful) {
                Resource.error("Network request failed", null, Resource.Error(response.code()))
            } else {
                val body = response.body()
                Resource.success(body)
            }
        }
    }

    /**
     * The network call runs on the caller's context; only the DAO delete is moved to io.
     */
    suspend fun getByIdAsync(id: Long): Either<Vehicle, BaseError> {
        try {
            val response = service.getVehicleByIdAsync(id)
            val body = response.body()
            // A successful response with a null body falls into the error branch with that
            // response's code.
            if (response.isSuccessful && body != null) {
                return Either.Success(body)
            } else {
                val errorBody = response.errorBody()?.string()
                val code = response.code()
                // A 404 means the vehicle no longer exists remotely, so its local row is removed.
                // This matches the 404 handling in get.
                if (code == 404) {
                    withContext(contextProvider.io) {
                        dao.delete(id)
                    }
                }
                return Either.Error(mapBaseApiError(errorBody, code))
            }
        } catch (t: Throwable) {
            return Either.Error(mapBaseExceptionError(t))
        }
    }

    fun get(id: Long): LiveData<Resource<Vehicle>> {
        return object : NetworkBoundResource<Vehicle, Vehicle>(
            appExecutors,
            CachePolicy.DAY
        ) {

            override fun onFetchFailed(error: Resource.Error) {
                // The base failure handling runs first; the 404 cleanup is added on top.
                super.onFetchFailed(error)
                // the vehicle is no longer available--delete it
                if (error.code == 404) {
                    dao.delete(id)
                }
            }

            override fun saveCallResult(item: Vehicle) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }

            override fun shouldFetch(data: Vehicle?): Boolean = true

            override fun loadFromDb(): LiveData<Vehicle> =
                dao.getVehicleById(id, cachePolicy.minValidTime())

            override fun createCall(): LiveData<ApiResponse<Vehicle>> =
                service.getVehicleById(id)
        }.asLiveData()
    }

    /**
     * Creates a vehicle remotely without reading the cache; only the server's returned vehicle is
     * stored.
     */
    fun addNew(
        jurisdiction: String,
        licensePlateNumber: String,
        nickname: String?,
        expiresAt: String?
    ): LiveData<Resource<Vehicle>> {
        return object : NetworkUnboundResource<Vehicle>(appExecutors) {

            override fun saveCallResult(item: Vehicle) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }

            override fun createCall(): LiveData<ApiResponse<Vehicle>> {
                val vehicle = VehicleService.AddVehicle(
                    jurisdiction = jurisdiction,
                    lpn = licensePlateNumber,
                    nickname = nickname,
                    expiresAt = expiresAt
                )
                return service.addVehicle(vehicle)
            }
        }.asLiveData()
    }

    fun update(
        id: Long,
        jurisdiction: String?,
        licensePlateNumber: String?,
        nickname: String?,
        expiresAt: String?
    ): LiveData<Resource<Vehicle>> {
        return object : NetworkUnboundResource<Vehicle>(appExecutors) {

            override fun saveCallResult(item: Vehicle) {
                item.updated = System.currentTimeMillis()
                // Clears the row under the requested id before inserting the server's copy of the
                // vehicle.
                dao.delete(id)
                dao.insert(item)
            }

            override fun createCall(): LiveData<ApiResponse<Vehicle>> {
                val vehicle = VehicleService.UpdateVehicle(
                    jurisdiction = jurisdiction,
                    lpn = licensePlateNumber,
                    nickname = nickname,
                    expiresAt = expiresAt
                )
                return service.updateVehicle(id, vehicle)
            }
        }.asLiveData()
    }

    fun delete(id: Long): LiveData<Resource<Vehicle>> {
        return object : NetworkUnboundResource<Vehicle>(appExecutors) {
            /**
             * The response item is ignored; the row is deleted by the requested id.
             */
            override fun saveCallResult(item: Vehicle) {
                dao.delete(id)
            }

            override fun createCall(): LiveData<ApiResponse<Vehicle>> =
                service.delete(id)
        }.asLiveData()
    }
}

/*
 * Declares vehicle storage on top of BaseDao; reads are scoped by user id and return observable
 * LiveData.
 */
package io.parking.core.data.vehicle

import androidx.lifecycle.LiveData

import io.parking.core.data.BaseDao

interface VehicleDao: BaseDao<Vehicle> {

    fun delete(id: Long): Unit

    fun getAll(userId: Long): LiveData<List<Vehicle>>

    /**
     * Matches on both user and vehicle id.
     */
    fun getVehicleById(userId: Long, vehicleId: Long): LiveData<Vehicle>

    fun insert(vehicles: List<Vehicle>)

    fun deleteAll()

}

/*
 * Room queries that observe every stored Offer as LiveData, or empty the whole Offer table.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
interface OfferDao: BaseDao<Offer> {

    @Query("select * from Offer")
    fun getAll(): LiveData<List<Offer>>

    @Query("delete from Offer")
    fun deleteAll()

}

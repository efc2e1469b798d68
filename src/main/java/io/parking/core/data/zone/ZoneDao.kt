/*
 * Room data access for cached zones. Rows with a null requestLat or requestLng form the general
 * set, read by getAll and removed by deleteAllZones; rows with both set form the nearby set, which
 * updateNearby replaces. LiveData lookups keep observers current after later writes.
 */
package io.parking.core.data.zone

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.TypeConverters

@Dao
abstract class ZoneDao {
    /**
     * Matches only a row whose updated value is above version; limit 1 keeps the first by
     * requestLat, then requestLng.
     */
    @Query("select * from zone where id = :id and (updated > :version) " +
            "order by requestLat, requestLng limit 1")
    @TypeConverters(LocationTypeConverter::class)
    abstract fun findById(id: String, version: Long) : LiveData<Zone>

    @Query("select * from zone where id = :id and (updated > :version) " +
            "order by requestLat, requestLng limit 1")
    @TypeConverters(LocationTypeConverter::class)
    abstract fun findById(id: Long, version: Long): LiveData<Zone>

    @Query("select * from zone where id = :id limit 1")
    @TypeConverters(LocationTypeConverter::class)
    abstract fun findByIdAsEntity(id: Long): Zone

    /**
     * REPLACE overwrites a row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(zone: Zone)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(zones: List<Zone>)

    @RawQuery(observedEntities = [Zone::class])
    abstract fun findByNumber(number: String, version: Long): LiveData<List<Zone>>
    @Query("select * from zone" +
            " where requestLat is null or requestLng is null")
    @TypeConverters(LocationTypeConverter::class)
    abstract fun getAll(): LiveData<List<Zone>>

    @Query("delete from zone" +
            " where requestLat is null or requestLng is null")
    abstract fun deleteAllZones()

    @Query("select * from zone" +
            " where requestLat is not null and requestLng is not null")
    @TypeConverters(LocationTypeConverter::class)
    abstract fun getNearbyZones(): LiveData<List<Zone>>

    @Query("delete from zone" +
            " where requestLat is not null and requestLng is not null")
    abstract fun clearNearbyZones()

    open fun updateNearby(zones: List<Zone>) {
        // Clearing first drops nearby rows missing from the new list; zones without coordinates
        // land in the general set instead.
        clearNearbyZones()
        insert(zones)
    }

    /**
     * Returns null when no row has this id, and runs at once rather than through LiveData.
     */
    @Query("select * from zone where id = :id limit 1")
    @TypeConverters(LocationTypeConverter::class)
    abstract fun getZoneById(id: Long): Zone?
}

/*
 * Room access to cached jurisdictions. A bulk insert replaces rows that share a code, and reads
 * return LiveData.
 */
package io.parking.core.data.jurisdiction

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
interface JurisdictionDao : BaseDao<Jurisdiction> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(countries: List<Jurisdiction>)

    @Query("DELETE FROM Jurisdiction")
    fun deleteAll()

    /**
     * Only rows stamped strictly after minValidTime come back, so stale rows look missing without
     * being deleted.
     */
    @Query("SELECT * FROM Jurisdiction WHERE updated > :minValidTime")
    fun getAll(minValidTime: Long): LiveData<List<Jurisdiction>>

    @Query("SELECT * FROM Jurisdiction WHERE code = :code")
    fun findByCode(code: String): LiveData<Jurisdiction>
}

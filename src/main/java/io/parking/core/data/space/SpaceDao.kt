/*
 * Gives Room access to cached spaces. The insert overloads stamp each space with its zone and the
 * current time, and getAll compares that time against a given minimum valid time.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
abstract class SpaceDao : BaseDao<Space> {

    fun insert(zoneId: Long, space: Space): Long {
        space.zoneId = zoneId
        // The updated value is the timestamp that the updated > minValidTime condition in getAll
        // reads.
        space.updated = System.currentTimeMillis()
        return insert(space)
    }

    /**
     * Sets the same zone on every space in the batch, stamps each space separately and returns the
     * result of the base vararg insert.
     */
    fun insert(zoneId: Long, vararg spaces: Space): Array<Long> {
        spaces.forEach {
            it.zoneId = zoneId
            it.updated = System.currentTimeMillis()
        }
        return insert(*spaces)
    }

    @Query("SELECT * FROM spaces WHERE zoneId = :zoneId OR zoneId = 0 AND updated > :minValidTime")
    abstract fun getAll(zoneId: Long, minValidTime: Long): LiveData<List<Space>>

    @Query("SELECT * FROM spaces WHERE zoneId = :zoneId AND number = :number")
    abstract fun getSpaceByNumber(zoneId: Long, number: String): LiveData<Space>

    @Query("DELETE FROM spaces")
    abstract fun deleteAll()
}

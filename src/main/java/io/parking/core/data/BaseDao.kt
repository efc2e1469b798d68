/*
 * Declares the Room insert, update and delete calls that entity DAOs share.
 */
package io.parking.core.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * The writes every DAO has.
 */
interface BaseDao<T> {
    /**
     * A row with the same key is overwritten, and the call returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T): Array<Long>

    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)
}

/*
 * Room queries for cached open-session details, which are read one at a time by id as LiveData and
 * deleted all at once.
 */
package io.parking.core.data.session.opensession

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
abstract class OpenSessionDetailsDao : BaseDao<OpenSessionDetails> {

    /**
     * Emits null when no row matches this id.
     */
    @Query("SELECT * FROM openSessionDetails WHERE id LIKE :sessionId LIMIT 1")
    abstract fun getSession(sessionId: String): LiveData<OpenSessionDetails?>

    @Query("DELETE FROM openSessionDetails")
    abstract fun deleteSessions()
}

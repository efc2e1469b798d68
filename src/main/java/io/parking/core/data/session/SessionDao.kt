/*
 * Room DAO for the `session` table. Reads come back as LiveData that re-emits when the table
 * changes. The rest are bulk and per-id deletes and a replacing save, while `SessionManager`
 * stores sessions through the inherited `insert`.
 */
package io.parking.core.data.session

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.parking.core.data.BaseDao
import org.threeten.bp.OffsetDateTime

@Dao
abstract class SessionDao : BaseDao<Session> {

    /**
     * A row matches when the argument equals its id or its group id, or the tag equals its vehicle
     * tag. When several rows match, only the one that started most recently is emitted.
     */
    @Query("SELECT * FROM `session` WHERE id == :sessionId OR session_group_id == :sessionId OR vehicle_tag == :tag ORDER BY actual_start_time DESC LIMIT 1")
    abstract fun getSession(sessionId: Long?, tag: String? = null): LiveData<Session>

    @Query("SELECT * FROM `session` WHERE actual_start_time > current_timestamp AND end_time > :time")
    abstract fun getActiveSessions(time: OffsetDateTime): LiveData<List<Session>>

    @Query("SELECT * FROM `session` WHERE actual_start_time > current_timestamp AND end_time < current_timestamp")
    abstract fun getExpiredSessions(): LiveData<List<Session>>

    @Query("SELECT * FROM `session`")
    abstract fun getSessions(): LiveData<List<Session>>

    @Query("DELETE FROM `session`")
    abstract fun deleteSessions()

    @Query("DELETE FROM `session` WHERE id == :id")
    abstract fun deleteById(id: Long)

    /**
     * REPLACE overwrites a conflicting existing row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(session: Session)
}

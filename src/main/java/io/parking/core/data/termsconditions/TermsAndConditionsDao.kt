/*
 * Room access for cached terms documents, filtered by how recently they were stored.
 */
package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import io.parking.core.data.BaseDao

@Dao
abstract class TermsAndConditionsDao : BaseDao<TermsAndConditions> {
    /**
     * Returns only rows whose `updated` stamp is at or after `since`, so stale cache entries are
     * hidden.
     */
    @Query("SELECT * FROM termsandconditions WHERE updated >= :since")
    abstract fun getDocuments(since: Long): LiveData<List<TermsAndConditions>>

}

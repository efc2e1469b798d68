/*
 * Room DAO that looks up the one stored query result for a key and query pair, returning null if
 * none exists.
 */
package io.parking.core.data.query

import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
abstract class QueryDao : BaseDao<QueryResult> {
    @Query("select * from queryresult where `key` = :key and query = :query")
    abstract fun getQueryResult(key: String, query: String): QueryResult?
}

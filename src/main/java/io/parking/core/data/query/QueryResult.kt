/*
 * Room row keyed by key plus query, holding the collected ids, the total count and the next
 * offset.
 */
package io.parking.core.data.query

import androidx.room.Entity

@Entity(primaryKeys = ["key", "query"])
data class QueryResult(
    var key: String,
    var query: String,
    var itemIds: ArrayList<Long>?,
    var totalCount: Int?,
    var next: Int?)

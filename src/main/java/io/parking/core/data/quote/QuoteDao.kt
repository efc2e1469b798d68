/*
 * Room DAO that returns the quote with a given id as observable LiveData.
 */
package io.parking.core.data.quote

import androidx.lifecycle.LiveData
import androidx.room.Dao
import io.parking.core.data.BaseDao

@Dao
abstract class QuoteDao: BaseDao<Quote> {
    @androidx.room.Query("select * from quote where id = :id")
    abstract fun getQuote(id: Long): LiveData<Quote>
}

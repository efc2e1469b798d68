/*
 * Room access for cached wallet transactions: a full wipe, and an observable list sorted newest
 * first by createdAt.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
interface WalletTransactionDao : BaseDao<Wallet.Transaction> {

    @Query("DELETE FROM wallet_transaction")
    fun deleteAll()

    @Query("SELECT * FROM wallet_transaction ORDER BY createdAt DESC")
    fun getAll(): LiveData<List<Wallet.Transaction>>
}

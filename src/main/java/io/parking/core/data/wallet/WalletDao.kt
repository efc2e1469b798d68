/*
 * Room DAO for the wallet table. get and getAll return LiveData that emits again when the table
 * changes, and deleteAllWallets clears every row.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao

@Dao
interface WalletDao : BaseDao<Wallet> {
    @Query("SELECT * FROM wallet WHERE id = :id")
    fun get(id: Long): LiveData<Wallet>

    @Query("SELECT * FROM wallet")
    fun getAll(): LiveData<List<Wallet>>

    @Query("DELETE FROM wallet")
    fun deleteAllWallets()
}

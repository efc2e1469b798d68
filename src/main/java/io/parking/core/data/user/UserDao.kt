/*
 * Room queries over the user table; getUser, getUserId and getUserIdLiveData have no WHERE clause,
 * so with several rows the returned one is not fixed.
 */
package io.parking.core.data.user

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import io.parking.core.data.BaseDao
import io.reactivex.Single

@Dao
abstract class UserDao : BaseDao<User> {

    /**
     * LiveData re-emits on table changes and gives null when no row matches.
     */
    @Query("SELECT * FROM user WHERE id = :id")
    abstract fun findUser(id: Long): LiveData<User?>

    /**
     * This is the synchronous form of findUser and runs off the main thread.
     */
    @Query("SELECT * FROM user WHERE id = :id")
    abstract fun findUserBlocked(id: Long): User?

    @Query("SELECT id FROM user")
    abstract fun getUserId(): Single<Long>

    @Query("SELECT * FROM user")
    abstract fun getUser(): User?

    @Query("SELECT id FROM user")
    abstract fun getUserIdLiveData(): LiveData<Long>

    @Query("DELETE FROM user")
    abstract fun deleteUsers()
}

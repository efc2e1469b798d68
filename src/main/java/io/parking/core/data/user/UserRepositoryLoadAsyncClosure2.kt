package io.parking.core.data.user

import io.parking.core.data.CachePolicy
import io.parking.core.data.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Tries to find the user in the local database. If there isn't a cached user that is still valid,
 * fetch it from the network.
 *
 * @param shouldFetch If true, use the network to fetch data, else uses the local database first.
 */
class UserRepositoryLoadAsyncClosure2(
        private val shouldFetch: Boolean,
        private val repository: UserRepository
) : suspend (CoroutineScope) -> Resource<User> {

    override suspend fun invoke(scope: CoroutineScope): Resource<User> {
        if (shouldFetch) {
            // Skips the local database lookup entirely.
            return repository.fetchUser()
        } else {
            // A null result from the DAO at the MINUTE_5 cutoff falls back to fetchUser, so only a
            // cache miss reaches the network.
            return repository.userDao.findUserBlocked(CachePolicy.MINUTE_5.minValidTime())
                    ?.let { Resource.success(it) } ?: repository.fetchUser()
        }
    }
}

package io.parking.core.data.auth

import logging.Logger
import java.util.NoSuchElementException
import java.util.concurrent.locks.ReentrantLock

/**
 * Makes concurrent callers share one refresh, so an expired id_token triggers at most one refresh
 * call at a time.
 */
class BlockingTokenRefresher(private val tokenClient: TokenClient) {
    companion object {
        const val RETRY_COUNT = 3L
    }

    // This lock is used to prevent making concurrent token refresh calls
    // by limiting all requests to refresh the user's id_token to only go
    // one request at a time when the id_token is expires
    private val tokenLock = ReentrantLock()

    /**
     * A NoSuchElementException from the load means no id_token is stored, reported as null.
     */
    private fun getCurrentIdToken(): Token? {
        return try {
            tokenClient.load("id_token").blockingGet()
        } catch (e: NoSuchElementException) {
            null
        }
    }

    /**
     * Determines if the passed in token exists in the access token
     */
    private fun isTokenTheSame(accessToken: String?, token: Token): Boolean =
        accessToken?.contains(token.value) ?: false

    /**
     * This method will look to see if the lock is available and then synchronously
     * refresh the access and id tokens. This method should only be called from a background worker.
     * @param requestName Tag for logging purposes
     */
    fun refresh(accessToken: String?, requestName: String) {
        try {
            // tryLock does not wait: the first caller refreshes, and later callers fall to the
            // else branch.
            if (tokenLock.tryLock()) {
                Logger.log("TryLock acquired for request: $requestName")
                // Get current id token
                val currentIdToken = getCurrentIdToken()
                // If the id_token is null, expired, or it is the one the request already used
                if (currentIdToken == null ||
                    currentIdToken.isExpired ||
                    isTokenTheSame(accessToken, currentIdToken)
                ) {
                    // Skipped when another thread already stored a valid id_token that this
                    // request's access token does not contain.
                    Logger.log("Refreshing token for request: $requestName")
                    // Refresh the id_token as we have token lock
                    val refreshToken = tokenClient.load("refresh_token").blockingGet()
                    // Retries up to 3 more times; a final error propagates, and the finally block
                    // still unlocks.
                    tokenClient.refreshTokens(refreshToken).retry(RETRY_COUNT).blockingAwait()
                    Logger.log("Done refreshing token for request: $requestName")
                }
            } else {
                // Wait on lock which will block the thread for the duration of the other request refresh
                Logger.log("Waiting on token refresh for request: $requestName")
                // Blocks until the refreshing thread unlocks; this caller then only releases the
                // lock without refreshing.
                tokenLock.lock()
                Logger.log("Waking up on token refresh for request: $requestName")
            }
        } finally {
            // Unlock in either case
            tokenLock.unlock()
            Logger.log("Lock released for request: $requestName")
        }
    }
}

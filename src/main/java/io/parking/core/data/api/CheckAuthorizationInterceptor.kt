/*
 * Runs inside the OkHttp chain on the calling thread. Any answer other than 401 goes straight
 * back; a 401 blocks that thread through a token refresh and a token load before one more attempt.
 * Every path that ends unauthorized pushes one UNAUTHORIZED event and still returns a response.
 */
package io.parking.core.data.api

import io.parking.core.data.auth.BlockingTokenRefresher
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * On a 401 answer refreshes the tokens once and repeats the request with the new id token;
 * when the refresh fails or the answer stays 401 the user is unauthorized.
 */
class CheckAuthorizationInterceptor(
    private val tokenClient: TokenClient,
    private val authEventProvider: AuthorizationEventProvider,
    private val blockingTokenRefresher: BlockingTokenRefresher
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code != 401) return response
        try {
            // Passes the refresher the Authorization header the rejected request carried and its
            // encoded path. Any exception it throws counts as a failed refresh.
            blockingTokenRefresher.refresh(request.header("Authorization"), request.url.encodedPath)
        } catch (e: Exception) {
            authEventProvider.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
            return response
        }
        // onErrorComplete turns a load error into an empty result, and blockingGet gives null for
        // empty, so a missing token and a failed load both take this branch.
        val token = tokenClient.load(Token.Type.ID).onErrorComplete().blockingGet() ?: run {
            authEventProvider.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
            return response
        }
        // Closes the rejected response before proceeding again so its body and connection are
        // released.
        response.close()
        val retried = chain.proceed(request.newBuilder().header("Authorization", "Bearer ${token.value}").build())
        if (retried.code == 401) authEventProvider.push(AuthorizationEventProvider.Event.UNAUTHORIZED)
        return retried
    }
}

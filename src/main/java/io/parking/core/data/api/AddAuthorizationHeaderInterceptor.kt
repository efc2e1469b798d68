/*
 * Synchronously loads the stored id token for each request. An expired token triggers a blocking
 * refresh, given the old value and the request path, and the token is then loaded again. Whatever
 * token is present after that becomes the bearer header, and load errors count as no token.
 */
package io.parking.core.data.api

import io.parking.core.data.auth.BlockingTokenRefresher
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the user's id token as a bearer token; an expired token is refreshed first.
 */
class AddAuthorizationHeaderInterceptor(
    private val tokenRepository: TokenRepository,
    private val blockingTokenRefresher: BlockingTokenRefresher
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var token = tokenRepository.load(Token.Type.ID).onErrorComplete().blockingGet()
        if (token != null && token.isExpired) {
            blockingTokenRefresher.refresh(token.value, chain.request().url.encodedPath)
            token = tokenRepository.load(Token.Type.ID).onErrorComplete().blockingGet()
        }
        val request = chain.request().newBuilder().apply {
            token?.let { header("Authorization", "Bearer ${it.value}") }
        }.build()
        return chain.proceed(request)
    }
}

/*
 * Synchronously reads the stored access token for every request and, when one exists, sets it as
 * the Authorization bearer header.
 */
package io.parking.core.data.api

import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the access token (client credentials) as a bearer token.
 */
class AddAuthCodesHeaderInterceptor(private val tokenRepository: TokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Load errors are swallowed, so a missing or unreadable token sends the request without
        // the header.
        val token = tokenRepository.load(Token.Type.ACCESS).onErrorComplete().blockingGet()
        val request = chain.request().newBuilder().apply {
            token?.let { header("Authorization", "Bearer ${it.value}") }
        }.build()
        return chain.proceed(request)
    }
}

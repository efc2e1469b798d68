/*
 * Sets the stored PCI access token, when there is one, as the bearer header of each request.
 */
package io.parking.core.data.api

import io.parking.core.data.auth.PCIToken
import io.parking.core.data.auth.PCITokenRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the PCI access token as a bearer token.
 */
class AddPCITokenAuthHeaderInterceptor(private val tokenRepository: PCITokenRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp thread until the suspending load returns.
        val token = runBlocking { tokenRepository.load(PCIToken.Type.PCI_ACCESS) }
        val request = chain.request().newBuilder().apply {
            token?.let { header("Authorization", "Bearer ${it.token}") }
        }.build()
        return chain.proceed(request)
    }
}

/*
 * Sets Accept to JSON and Accept-Language to the current default locale on each outgoing request,
 * replacing any earlier value of either header.
 */
package io.parking.core.data.api

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the headers every request carries.
 */
class GlobalHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
    )
}

/*
 * Passes each request on unchanged and logs a warning with the method, URL, status code and
 * message when the answer is not 2xx; the response is returned as it came.
 */
package io.parking.core.data.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs requests the server answers with an error.
 */
class AddErrorLoggingInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            Timber.w("%s %s failed: %d %s", request.method, request.url, response.code, response.message)
        }
        return response
    }
}

/*
 * Builds the OkHttp clients for network calls in four variants that differ only in which header
 * interceptors sit between the global header interceptor and the error logger. Every variant uses
 * the caller's Cache, a 10-second connect timeout and a 30-second read timeout, and gets its own
 * AddErrorLoggingInterceptor built from the given Context. Interceptors run on the request in the
 * order they are added, so every header is already set when the error logger sees the request.
 */
package app.di2

import android.content.Context

import io.parking.core.data.api.AddAuthCodesHeaderInterceptor
import io.parking.core.data.api.AddAuthorizationHeaderInterceptor
import io.parking.core.data.api.AddErrorLoggingInterceptor
import io.parking.core.data.api.AddPCITokenAuthHeaderInterceptor
import io.parking.core.data.api.CheckAuthorizationInterceptor
import io.parking.core.data.api.GlobalHeaderInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

class HttpClientModule {

    /**
     * CheckAuthorizationInterceptor comes after the authorization header interceptor, so it sees
     * requests that already carry that header. On the way back it gets the response only after the
     * error logger has seen it, because OkHttp unwinds interceptors in reverse order.
     */
    fun createAuthorizedClient(context: Context, cache: Cache, globalHeaderInterceptor: GlobalHeaderInterceptor, addAuthorizationHeaderInterceptor: AddAuthorizationHeaderInterceptor, authorizationInterceptor: CheckAuthorizationInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(globalHeaderInterceptor)
                .addInterceptor(addAuthorizationHeaderInterceptor)
                .addInterceptor(authorizationInterceptor)
                .addInterceptor(AddErrorLoggingInterceptor(context))
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    fun createAuthCodesClient(context: Context, cache: Cache, globalHeaderInterceptor: GlobalHeaderInterceptor, addAuthCodesHeaderInterceptor: AddAuthCodesHeaderInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(globalHeaderInterceptor)
                .addInterceptor(addAuthCodesHeaderInterceptor)
                .addInterceptor(AddErrorLoggingInterceptor(context))
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Built like createAuthCodesClient, with AddPCITokenAuthHeaderInterceptor in place of the auth
     * codes header interceptor.
     */
    fun createPciClient(context: Context, cache: Cache, globalHeaderInterceptor: GlobalHeaderInterceptor, addPCITokenAuthHeaderInterceptor: AddPCITokenAuthHeaderInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(globalHeaderInterceptor)
                .addInterceptor(addPCITokenAuthHeaderInterceptor)
                .addInterceptor(AddErrorLoggingInterceptor(context))
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Only the global headers are added here, so requests from this client carry no per-variant
     * auth header.
     */
    fun createBasicClient(context: Context, cache: Cache, globalHeaderInterceptor: GlobalHeaderInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
                .addInterceptor(globalHeaderInterceptor)
                .addInterceptor(AddErrorLoggingInterceptor(context))
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }

}

/*
 * Retrofit uses this factory for methods returning Single<X>, with X as the body type. The call
 * runs synchronously on the subscribing thread, once for each subscription.
 */
package io.parking.core.data.api

import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit services return Single<T>: the call runs when subscribed, an HTTP error fails the Single.
 */
class SingleCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Single::class.java) return null
        return SingleCallAdapter<Any>(getParameterUpperBound(0, returnType as ParameterizedType))
    }

    private class SingleCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Single<R>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): Single<R> = Single.fromCallable {
            // clone gives each subscription a fresh call, since a Retrofit Call runs only once. A
            // successful response without a body makes body() null, which fromCallable turns into
            // an error.
            val response = call.clone().execute()
            if (!response.isSuccessful) throw HttpException(response)
            response.body()
        }
    }
}

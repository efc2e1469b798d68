package io.parking.core.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * An error answer of the backend, or a failure before an answer.
 */
data class BaseError(
    @SerializedName("message") val message: String? = null,
    val errorCode: Int = 0
)

fun mapBaseApiError(errorBody: String?, code: Int): BaseError {
    val message = try {
        errorBody?.let { Gson().fromJson(it, BaseError::class.java)?.message }
    } catch (e: Exception) {
        null
    }
    return BaseError(message ?: errorBody, code)
}

fun mapBaseExceptionError(throwable: Throwable): BaseError = BaseError(throwable.message)

/*
 * Puts either a Retrofit response or a thrown error into one shape: the status code, the body on
 * success, an error message otherwise, and the total count from the X-Total-Count header.
 */
package io.parking.core.data.api

import retrofit2.Response

/**
 * Common class used by API responses.
 */
class ApiResponse<T> {
    val code: Int
    val body: T?
    val errorMessage: String?
    val totalCount: Int?

    constructor(error: Throwable) {
        // A thrown error gets code 500, so isServerError() reports it and NetworkBoundResource
        // retries it like a server failure.
        code = 500
        body = null
        errorMessage = error.message
        totalCount = null
    }

    constructor(response: Response<T>) {
        code = response.code()
        if (response.isSuccessful) {
            body = response.body()
            errorMessage = null
        } else {
            body = null
            // the backend's message, read from its error body ({"message": ...}) where it sends one
            errorMessage = response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let { io.parking.core.data.mapBaseApiError(it, code).message } ?: response.message()
        }
        // A missing or non-numeric header gives null.
        totalCount = response.headers()[TOTAL_COUNT_HEADER]?.toIntOrNull()
    }

    val isSuccessful: Boolean
        get() = code in 200..299

    fun isServerError() = code in 500..599

    companion object {
        const val TOTAL_COUNT_HEADER = "X-Total-Count"
    }
}

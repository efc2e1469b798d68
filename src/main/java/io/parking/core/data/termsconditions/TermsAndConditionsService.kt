/*
 * Retrofit endpoints for terms documents. These cover the full list, the current user's unaccepted
 * documents (exposed both as LiveData and as a Single), and the POST that accepts documents by id.
 */
package io.parking.core.data.termsconditions

import androidx.lifecycle.LiveData

import io.parking.core.data.api.ApiResponse
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TermsAndConditionsService {

    @GET("/v1/parking/documents")
    fun getDocuments(): LiveData<ApiResponse<List<TermsAndConditions>>>

    @GET("v1/parking/users/acceptance")
    fun getUnacceptedDocuments(): LiveData<ApiResponse<List<TermsAndConditions>>>

    @GET("v1/parking/users/acceptance")
    fun getUnacceptedDocumentsAsync(): Single<List<TermsAndConditions>>

    /**
     * Sends the accepted ids and yields a list of strings, which the repository ignores.
     */
    @POST("v1/parking/users/acceptance")
    fun postAccepted(@Body docs: AcceptedDocs): Single<List<String>>
}

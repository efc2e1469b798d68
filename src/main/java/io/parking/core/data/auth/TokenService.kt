/*
 * Declares the Retrofit call that posts form fields to the token endpoint and the JSON shape it
 * returns. Field names, grant types and scopes are given as constants and enums so callers build
 * the request map from them.
 */
package io.parking.core.data.auth

import com.google.gson.annotations.SerializedName
import io.reactivex.Flowable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface TokenService {

    @FormUrlEncoded
    @POST("token")
    @Headers(
        "Content-Type: application/x-www-form-urlencoded",
        "Accept: application/json"
    )
    /**
     * Each map entry becomes one form-encoded field.
     */
    fun request(@FieldMap params: Map<String, String>): Flowable<TokenResponseBody>

    /**
     * Every token field may be missing; expires_in is the lifetime in seconds that callers store
     * with the tokens.
     */
    data class TokenResponseBody(
        @SerializedName("access_token") val accessToken: String? = null,
        @SerializedName("refresh_token") val refreshToken: String? = null,
        @SerializedName("id_token") val idToken: String? = null,
        @SerializedName("token_type") val tokenType: String?,
        @SerializedName("expires_in") val expiresIn: Long?,
        val scope: Scope
    )

    object TokenRequestKeys {
        const val CLIENT_ID = "client_id"
        const val CLIENT_SECRET = "client_secret"
        const val GRANT_TYPE = "grant_type"
        const val PASSWORD = "password"
        const val REFRESH_TOKEN = "refresh_token"
        const val SCOPE = "scope"
        const val USERNAME = "username"
    }

    /**
     * Callers send the lowercased enum name, which matches each serialized name.
     */
    enum class GrantType {
        @SerializedName("password")
        PASSWORD,
        @SerializedName("refresh_token")
        REFRESH_TOKEN,
        @SerializedName("client_credentials")
        CLIENT_CREDENTIALS
    }

    enum class Scope(val value: String) {
        OFFLINE_ACCESS("offline_access"),
        MOBILE_PARKING("mobile:parking");

        companion object {
            /**
             * Joins scope values with single spaces, for example MOBILE_PARKING and OFFLINE_ACCESS
             * give "mobile:parking offline_access"; a single scope is returned as is and an empty
             * call throws.
             */
            fun stringFromList(vararg scopes: Scope) = scopes
                .map(Scope::value)
                .reduceIndexed { index, scopeString, scope ->
                    if (index == 0) "$scopeString $scope " else "$scopeString $scope"
                }
        }
    }
}

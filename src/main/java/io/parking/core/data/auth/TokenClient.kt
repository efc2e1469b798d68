/*
 * Requests tokens from TokenService and persists each one it returns through the wrapped
 * TokenRepository, whose load, save and clear it exposes by delegation. Each public call builds a
 * form-field map, posts it, converts the response body into Token objects and saves them before
 * completing. A refresh reads the stored refresh token when none is passed in. Initial login uses
 * client credentials; user login sends a username and password.
 */
package io.parking.core.data.auth

import android.content.Context
import io.parking.core.R
import io.parking.core.data.Resource
import io.reactivex.Flowable
import java.util.Locale

class TokenClient(
    private val context: Context,
    private val tokenRepository: TokenRepository,
    private val tokenService: TokenService
) : TokenRepository by tokenRepository {

    /**
     * Grant type comes from the enum name, so REFRESH_TOKEN becomes "refresh_token"; scope is
     * "mobile:parking offline_access".
     */
    private fun buildRefreshMap(token: Token) = mapOf(
        TokenService.TokenRequestKeys.REFRESH_TOKEN to token.value,
        TokenService.TokenRequestKeys.CLIENT_ID to context.getString(R.string.client_id),
        TokenService.TokenRequestKeys.CLIENT_SECRET to context.getString(R.string.client_secret),
        TokenService.TokenRequestKeys.GRANT_TYPE to
            TokenService.GrantType.REFRESH_TOKEN.name
                .lowercase(Locale.getDefault()),
        TokenService.TokenRequestKeys.SCOPE to TokenService.Scope.stringFromList(
            TokenService.Scope.MOBILE_PARKING,
            TokenService.Scope.OFFLINE_ACCESS
        )
    )

    /**
     * Client id and secret come from string resources on each call.
     */
    private fun buildRequestMap(
        username: String? = null,
        password: String? = null,
        type: TokenService.GrantType
    ) = mutableMapOf(
        TokenService.TokenRequestKeys.CLIENT_ID to context.getString(R.string.client_id),
        TokenService.TokenRequestKeys.CLIENT_SECRET to context.getString(R.string.client_secret),
        TokenService.TokenRequestKeys.GRANT_TYPE to type.name.lowercase(Locale.ROOT),
        TokenService.TokenRequestKeys.SCOPE to TokenService.Scope.stringFromList(
            TokenService.Scope.MOBILE_PARKING,
            TokenService.Scope.OFFLINE_ACCESS
        )
    ).also {
        // Both credentials are added only when both are present, so a client-credentials request
        // carries neither.
        if (username != null && password != null) {
            it +=
                TokenService.TokenRequestKeys.USERNAME to username
            it +=
                TokenService.TokenRequestKeys.PASSWORD to password
        }
    }

    /**
     * Access and ID tokens are stamped with the current epoch second and the server's expires_in,
     * which matches how Token.isExpired reads them. Absent fields are skipped, so a response with
     * no tokens saves nothing.
     */
    private fun handleTokenResponse(body: TokenService.TokenResponseBody) =
        save(
            *listOfNotNull(
                body.accessToken?.let {
                    Token(
                        type = Token.Type.ACCESS,
                        value = it,
                        lifetime = body.expiresIn,
                        createdAt = System.currentTimeMillis() / 1000L
                    )
                },
                body.idToken?.let {
                    Token(
                        type = Token.Type.ID,
                        value = it,
                        lifetime = body.expiresIn,
                        createdAt = System.currentTimeMillis() / 1000L
                    )
                },
                body.refreshToken?.let {
                    // No createdAt or lifetime is set, so a refresh token never reports itself
                    // expired.
                    Token(
                        type = Token.Type.REFRESH,
                        value = it
                    )
                }
            ).toTypedArray()
        )

    /**
     * With no argument, blocks the calling thread while the stored refresh token loads. Only the
     * first response is used, and the Completable finishes once the new tokens are saved.
     */
    fun refreshTokens(token: Token? = null) = tokenService
        .request(buildRefreshMap(token ?: load(Token.Type.REFRESH).blockingGet()))
        .take(1)
        .singleOrError()
        .flatMapCompletable {
            this@TokenClient.handleTokenResponse(it)
        }

    /**
     * Emits success carrying the raw response only after its tokens are saved.
     */
    fun requestInitial() = tokenService
        .request(buildRequestMap(type = TokenService.GrantType.CLIENT_CREDENTIALS))
        .flatMap { response ->
            this@TokenClient.handleTokenResponse(response)
                .andThen(Flowable.just(Resource.success(response)))
        }
        .onErrorReturn {
            // Any failure, from the request or from saving, becomes an error resource with a
            // localized message instead of terminating the stream.
            Resource.error(context.getString(R.string.auth_login_service_error_message), null, null)
        }

    /**
     * The numeric username is sent as its decimal string.
     */
    fun requestTokens(username: Long, password: String) = tokenService
        .request(buildRequestMap(username.toString(), password, TokenService.GrantType.PASSWORD))
        .take(1)
        .singleOrError()
        .flatMapCompletable {
            this@TokenClient.handleTokenResponse(it)
        }
}

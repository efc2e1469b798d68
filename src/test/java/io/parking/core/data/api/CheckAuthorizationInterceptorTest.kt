/*
 * Tests that a request answered with 401 has its tokens refreshed once and is then sent again, and
 * that a 401 on the retried request is reported as an UNAUTHORIZED event. A local HttpServer
 * records each Authorization header in seen and answers 200 only for "Bearer $acceptedToken". An
 * in-memory TokenRepository and a TokenService that counts its calls and always returns the
 * "new-*" tokens stand in for storage and the token endpoint. client() must run before call(): it
 * registers the handler, starts the server, seeds the old tokens and builds the two interceptors
 * over them.
 */
package io.parking.core.data.api

import android.app.Application
import com.sun.net.httpserver.HttpServer
import io.parking.core.data.auth.BlockingTokenRefresher
import io.parking.core.data.auth.Token
import io.parking.core.data.auth.TokenClient
import io.parking.core.data.auth.TokenRepository
import io.parking.core.data.auth.TokenService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckAuthorizationInterceptorTest {
    /**
     * Port 0 lets the system pick a free port, and call() reads it back from server.address; the
     * address is only usable after client() has started the server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler appends on the server's thread under this list's lock, and the test reads it
     * after the call has returned.
     */
    private val seen = mutableListOf<String?>()
    /**
     * The handler accepts only this token; the second test changes it so that the retry after the
     * refresh is refused as well.
     */
    private var acceptedToken = "new-id"

    /**
     * Tokens are keyed by type, so saving a type again replaces the earlier token; load gives an
     * empty Maybe when the type was never saved.
     */
    private val tokens = object : TokenRepository {
        val saved = mutableMapOf<String, Token>()
        override fun clear() = Completable.fromAction { saved.clear() }
        override fun load(type: String): Maybe<Token> = Maybe.fromCallable { saved[type] }
        override fun save(vararg tokens: Token) = Completable.fromAction { tokens.forEach { saved[it.type] = it } }
    }
    private var refreshes = 0
    private val tokenService = object : TokenService {
        override fun request(params: Map<String, String>): Flowable<TokenService.TokenResponseBody> {
            // Counted so that the first test can assert that a single 401 leads to exactly one
            // refresh.
            refreshes++
            return Flowable.just(
                TokenService.TokenResponseBody("new-access", "new-refresh", "new-id", "bearer", 3600, TokenService.Scope.MOBILE_PARKING)
            )
        }
    }
    private val events = RxAuthorizationEventProvider()

    private fun client(): OkHttpClient {
        // Any other header, or no header, gets 401; a length of -1 sends the status with no body.
        server.createContext("/") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            synchronized(seen) { seen += auth }
            exchange.sendResponseHeaders(if (auth == "Bearer $acceptedToken") 200 else 401, -1)
            exchange.close()
        }
        server.start()
        // Seeds the id token that the first request sends ("Bearer old-id") and the refresh token
        // that the refresh needs.
        tokens.save(Token(Token.Type.ID, "old-id"), Token(Token.Type.REFRESH, "old-refresh")).blockingAwait()
        val tokenClient = TokenClient(RuntimeEnvironment.getApplication(), tokens, tokenService)
        // Interceptors run in the order they are added, so the header is set before the check
        // interceptor sees the request and its response.
        return OkHttpClient.Builder()
            .addInterceptor(AddAuthorizationHeaderInterceptor(tokens, BlockingTokenRefresher(tokenClient)))
            .addInterceptor(CheckAuthorizationInterceptor(tokenClient, events, BlockingTokenRefresher(tokenClient)))
            .build()
    }

    /**
     * Only the status code is returned; use closes the response.
     */
    private fun call(client: OkHttpClient) = client.newCall(
        Request.Builder().url("http://127.0.0.1:${server.address.port}/api/sessions").build()
    ).execute().use { it.code }

    @After
    fun stop() = server.stop(0)

    @Test
    fun a401RefreshesTheTokensAndRepeatsTheRequest() {
        // Trace: "Bearer old-id" gets 401, one refresh stores the new tokens, and the retry with
        // "Bearer new-id" gets 200.
        val code = call(client())
        assertEquals(200, code)
        assertEquals(1, refreshes)
        assertEquals(listOf("Bearer old-id", "Bearer new-id"), seen)
        // The refresh must also replace the stored refresh token, not only the id token.
        assertEquals("new-refresh", tokens.saved[Token.Type.REFRESH]!!.value)
    }

    @Test
    fun a401AfterTheRefreshMeansUnauthorized() {
        // No token equals this value, so both the first request and the retry get 401.
        acceptedToken = "never"
        // The test subscribes before the call so that the event emitted during the call is
        // captured.
        val observed = events.toFlowable().test()
        assertEquals(401, call(client()))
        observed.assertValue(AuthorizationEventProvider.Event.UNAUTHORIZED)
    }
}

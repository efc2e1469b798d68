/*
 * Starts parking sessions through `SessionService` and inserts each returned session through the
 * DAO, exposing progress as LiveData of Resource. Both `createSession` overloads share one memo of
 * the last quote, body and result. A repeat call with an equivalent quote and an equal body gets
 * the earlier LiveData back, so no second start request is sent. Only the latest call is
 * remembered.
 */
package io.parking.core.data.session

import androidx.lifecycle.LiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.session.SessionService.StartRequestBody
import io.parking.core.data.session.SessionService.ValidationStartRequestBody
import reporting.CrashReporter

/**
 * A repository which provides access to [Session].
 */
class SessionManager(
        val appExecutors: AppExecutors,
        val service: SessionService,
        val dao: SessionDao,
        val crashReporter: CrashReporter
) {
    // Memoize the last createSession call so that a repeated call for an equivalent quote
    // and the same request body returns the same result instead of creating a new session.
    private var lastSessionCreateQuote: Quote? = null
    /**
     * Assigned only after the new resource's LiveData is built, so a returned memo always belongs
     * to the quote and body stored beside it.
     */
    private var lastSessionCreateResult: LiveData<Resource<Session>>? = null
    /**
     * Typed Any so that either request body type can be kept, and it is compared with `==`.
     */
    private var lastSessionCreateBody: Any? = null

    fun createSession(quote: Quote, body: StartRequestBody): LiveData<Resource<Session>> {

        // Both the quote and the result must be present. An equivalent quote alone is not enough,
        // since the body must also be equal.
        lastSessionCreateQuote?.let { prevQuote ->
            lastSessionCreateResult?.let { prevResult ->
                if (prevQuote.isEquivalentTo(quote) && lastSessionCreateBody == body) {
                    return prevResult
                }
            }
        }
        // Flags a wallet-only quote paid with type "wallet" that still carries PayPal or
        // third-party details. It is reported with the quote id and body, but creation goes on
        // anyway.
        if (quote.isWalletOnly() && body.payment?.type == "wallet" && (body.payment?.paypal != null || body.payment?.third_party != null)) {
            val exception = Exception("Create session wallet only")
            crashReporter.report(exception, "quote id" to quote.id.toString(), "body" to body.toString())
        }
        // These are overwritten before the call is made, so the memo now points at this request
        // even if it later fails.
        this.lastSessionCreateQuote = quote
        this.lastSessionCreateBody = body
        // The anonymous resource pairs the start call with saving its returned session into the
        // local table.
        return object : NetworkUnboundResource<Session>(appExecutors) {
            override fun saveCallResult(item: Session) {
                dao.insert(item)
            }

            override fun createCall(
            ): LiveData<ApiResponse<Session>> = service.start(body)
        }.asLiveData().apply { this@SessionManager.lastSessionCreateResult = this }
    }

    /**
     * Same memo flow as the overload above, without the wallet-only report. It shares the same
     * three fields, so calling either overload replaces the other's memo.
     */
    fun createSession(quote: Quote, body: ValidationStartRequestBody): LiveData<Resource<Session>> {
        lastSessionCreateQuote?.let { prevQuote ->
            lastSessionCreateResult?.let { prevResult ->
                if (prevQuote.isEquivalentTo(quote) && lastSessionCreateBody == body) {
                    return prevResult
                }
            }
        }
        this.lastSessionCreateQuote = quote
        this.lastSessionCreateBody = body
        return object : NetworkUnboundResource<Session>(appExecutors) {
            override fun saveCallResult(item: Session) {
                dao.insert(item)
            }

            override fun createCall(
            ): LiveData<ApiResponse<Session>> = service.start(body)
        }.asLiveData().apply { this@SessionManager.lastSessionCreateResult = this }
    }
}

/*
 * Gives the app one entry point for parking sessions, combining the remote SessionService, the
 * local SessionDao and OpenSessionDetailsDao, and SessionManager. Starting a session is handed to
 * SessionManager. Reads that keep a local copy use NetworkBoundResource with a DAO query plus a
 * network call. Calls that only hit the network use NetworkUnboundResource, sometimes writing the
 * response to the DAO. Every call returns LiveData of Resource, so callers watch status and data
 * the same way. PaymentData turns the chosen payment option into the request's payment object, and
 * getRecentZones derives a short list of distinct zones from a loaded session list.
 */
package io.parking.core.data.session

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.quote.Quote
import io.parking.core.data.session.SessionService.ExtensionPayment
import io.parking.core.data.session.SessionService.ExtensionRequestBody
import io.parking.core.data.session.SessionService.PayPalFundingSource
import io.parking.core.data.session.SessionService.QPSavedSessionResponse
import io.parking.core.data.session.SessionService.SessionLocation
import io.parking.core.data.session.SessionService.SessionPayment
import io.parking.core.data.session.SessionService.StartRequestBody
import io.parking.core.data.session.SessionService.ThirdPartyFundingSource
import io.parking.core.data.session.SessionService.UpdateSessionBody
import io.parking.core.data.session.SessionService.ValidationSessionPayment
import io.parking.core.data.session.SessionService.ValidationStartRequestBody
import io.parking.core.data.session.SessionService.WalletFundingSource
import io.parking.core.data.session.opensession.OpenSessionDetails
import io.parking.core.data.session.opensession.OpenSessionDetailsDao
import io.parking.core.data.wallet.WalletPurchaseData
import io.parking.core.data.zone.Zone
import io.parking.core.utils.TimeProvider

class SessionRepository(val appExecutors: AppExecutors, val dao: SessionDao, val openSessionDetailDao: OpenSessionDetailsDao, val service: SessionService, private val sessionManager: SessionManager, val context: Context) {

    /**
     * Builds the payment from paymentData, which is null for FREE. A location is sent only when
     * both coordinates are present, so latitude 43.6 with a null longitude sends no location at
     * all.
     */
    fun startSession(quote: Quote, paymentData: PaymentData, latitude: Double?, longitude: Double?) : LiveData<Resource<Session>> {
        val payment: SessionPayment? = paymentData.toSessionPayment()
        val sessionLocation: SessionLocation? = if (latitude != null && longitude != null) SessionLocation(latitude, longitude) else null
        return startSession(quote, StartRequestBody(quote.id, payment, sessionLocation))
    }

    /**
     * Same request as the paid overload but with no payment object.
     */
    fun startSession(quote: Quote, latitude: Double?, longitude: Double?) : LiveData<Resource<Session>> {
        val sessionLocation: SessionLocation? = if (latitude != null && longitude != null) SessionLocation(latitude, longitude) else null
        return startSession(quote, StartRequestBody(quote.id, null, sessionLocation))
    }

    /**
     * Uses ValidationStartRequestBody, so overload resolution picks the private validation
     * overload below rather than the StartRequestBody one.
     */
    fun startSession(quote: Quote, validationCode: String, latitude: Double?, longitude: Double?) : LiveData<Resource<Session>> {
        val sessionLocation: SessionLocation? = if (latitude != null && longitude != null) SessionLocation(latitude, longitude) else null
        val sessionPayment = ValidationSessionPayment(validationCode)
        return startSession(quote, ValidationStartRequestBody(quote.id, sessionPayment, sessionLocation))
    }

    /**
     * Both private overloads only delegate to SessionManager and write nothing to the DAO here.
     */
    private fun startSession(quote: Quote, body: StartRequestBody) : LiveData<Resource<Session>> {
        return sessionManager.createSession(quote, body)
    }

    private fun startSession(quote: Quote, body: ValidationStartRequestBody) : LiveData<Resource<Session>> {
        return sessionManager.createSession(quote, body)
    }

    /**
     * Network-only: there is no cached read, and a successful response is written with dao.save.
     */
    fun updateSession(sessionId:Long, quoteId: Long) : LiveData<Resource<Session>> {
        return object : NetworkUnboundResource<Session>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Session>> = service.activeSessionValidation(sessionId, UpdateSessionBody(quoteId))

            override fun saveCallResult(item: Session) {
                return dao.save(item)
            }

        }.asLiveData()
    }

    /**
     * With payment left at its default null, the extension request is sent without a payment.
     */
    fun extendSession(sessionId: Long, quoteId: Long, payment: ExtensionPayment? = null) : LiveData<Resource<Session>> {
        return object : NetworkUnboundResource<Session>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Session>> = service.extend(sessionId, ExtensionRequestBody(quoteId, payment))

            override fun saveCallResult(item: Session) {
                return dao.save(item)
            }
        }.asLiveData()
    }

    /**
     * shouldFetch always returns true, so the service is called whatever the cached row holds, and
     * the response is stored with dao.insert rather than dao.save.
     */
    fun get(sessionId: Long) : LiveData<Resource<Session>> {
        return object : NetworkBoundResource<Session, Session>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Session>> = service.getById(sessionId)

            override fun loadFromDb(): LiveData<Session> = dao.getSession(sessionId)

            override fun shouldFetch(data: Session?) = true

            override fun saveCallResult(item: Session) {
                dao.insert(item)
            }
        }.asLiveData()
    }

    fun getAll() : LiveData<Resource<List<Session>>> {
        // The context is passed only to this resource; the other cached reads leave it out.
        return object : NetworkBoundResource<List<Session>, List<Session>>(appExecutors, context = context) {
            /**
             * Ignores the requested maxRetry and always passes 1 to the base setup.
             */
            override fun setupRetryMechanism(maxRetry: Int) {
                super.setupRetryMechanism(1)
            }
            override fun loadFromDb(): LiveData<List<Session>>  = dao.getSessions()

            override fun createCall(): LiveData<ApiResponse<List<Session>>> = service.getAll()

            override fun shouldFetch(data: List<Session>?) = true

            override fun saveCallResult(item: List<Session>) {
                // Only an empty response clears the table; a non-empty one is inserted without
                // deleting, so sessions missing from it stay cached. On an empty list the insert
                // that follows gets zero rows.
                if (item.isEmpty()) dao.deleteSessions()
                dao.insert(*item.toTypedArray())
            }
        }.asLiveData()
    }

    /**
     * Same endpoint as getAll but with no save step, so the result never reaches the DAO.
     */
    fun getAllNotCached() : LiveData<Resource<List<Session>>> {
        return object : NetworkUnboundResource<List<Session>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<List<Session>>> = service.getAll()
        }.asLiveData()
    }

    /**
     * Fetches every session but shows only what the DAO's expired query returns; the full list is
     * inserted, and the filtering happens in the query.
     */
    fun getExpired() : LiveData<Resource<List<Session>>> {
        return object : NetworkBoundResource<List<Session>, List<Session>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<Session>>  = dao.getExpiredSessions()

            override fun createCall(): LiveData<ApiResponse<List<Session>>> = service.getAll()

            override fun shouldFetch(data: List<Session>?) = true

            override fun saveCallResult(item: List<Session>) {
                dao.insert(*item.toTypedArray())
            }
        }.asLiveData()
    }

    /**
     * The cutoff is taken when loadFromDb runs, 30 minutes before now, so at 10:00 the query gets
     * 09:30. Passing shouldFetch = false skips the network and uses only the cached rows.
     */
    fun getActiveSessionsAsLiveData(shouldFetch: Boolean = true): LiveData<Resource<List<Session>>> {
        return object : NetworkBoundResource<List<Session>, List<Session>>(appExecutors) {
            override fun loadFromDb(): LiveData<List<Session>>  = dao.getActiveSessions(TimeProvider.now().minusMinutes(30))

            override fun createCall(): LiveData<ApiResponse<List<Session>>> = service.getAll()

            override fun shouldFetch(data: List<Session>?) = shouldFetch

            override fun saveCallResult(item: List<Session>) = dao.insert(*item.toTypedArray())
        }.asLiveData()
    }

    /**
     * Maps every Resource emitted by getActiveSessionsAsLiveData through
     * SessionRepositoryGetSessionExpiringFirstClosure built with id. The result therefore follows
     * that source's emissions and its fetch choice.
     */
    fun getSessionExpiringFirst(shouldFetch: Boolean, id: Long): LiveData<Session?> = getActiveSessionsAsLiveData(shouldFetch).map(SessionRepositoryGetSessionExpiringFirstClosure(id))


    /**
     * Keyed by the platform session string rather than the numeric id, and cached in its own DAO
     * instead of SessionDao.
     */
    fun getOpenSessionDetails(platformSessionId: String): LiveData<Resource<OpenSessionDetails>> {
        return object : NetworkBoundResource<OpenSessionDetails, OpenSessionDetails>(appExecutors) {
            override fun loadFromDb(): LiveData<OpenSessionDetails?>  = openSessionDetailDao.getSession(platformSessionId)

            override fun createCall(): LiveData<ApiResponse<OpenSessionDetails>> = service.getOpenSessionById(platformSessionId)

            override fun shouldFetch(data: OpenSessionDetails?) = true

            override fun saveCallResult(item: OpenSessionDetails) {
                openSessionDetailDao.insert(item)
            }
        }.asLiveData()
    }

    /**
     * Network-only with no save step, so no local session row is touched.
     */
    fun deleteSession(lorvoTorId: String) : LiveData<Resource<SessionService.DeleteSavedQPResponse>> {
        return object : NetworkUnboundResource<SessionService.DeleteSavedQPResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<SessionService.DeleteSavedQPResponse>> = service.deleteSession(lorvoTorId)
        }.asLiveData()
    }

    /**
     * The saved-session request is only sent; the response is handed back without caching.
     */
    fun saveSession(session: SessionService.LorvoTorSessionBody): LiveData<Resource<QPSavedSessionResponse>> {
        return object : NetworkUnboundResource<QPSavedSessionResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<QPSavedSessionResponse>> = service.saveSession(session)
        }.asLiveData()
    }

    /**
     * Always read from the network; there is no local copy to fall back on.
     */
    fun getSavedSessions(): LiveData<Resource<List<QPSavedSessionResponse>>> {
        return object : NetworkUnboundResource<List<QPSavedSessionResponse>>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<List<QPSavedSessionResponse>>> = service.getSavedLorvoTor()
        }.asLiveData()
    }

    /**
     * Whether the local row is removed or refreshed depends on the stop response.
     */
    fun stopParking(id: Long): LiveData<Resource<SessionService.StopResponse>> {
        return object : NetworkUnboundResource<SessionService.StopResponse>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<SessionService.StopResponse>> = service.stop(id)
            override fun saveCallResult(item: SessionService.StopResponse) {
                // Only canceled == true deletes the row, so a null flag counts as not canceled.
                // Otherwise the returned session is saved, and a null session leaves the row
                // unchanged.
                if(item.canceled == true) dao.deleteById(id) else {   // Session was canceled from BE
                item.session?.let { dao.save(it) }
                }
            }
        }.asLiveData()
    }

    /**
     * The response body is typed Any and is neither read nor saved.
     */
    fun sendReceipts(sessionId: Long): LiveData<Resource<Any>> {
        return object : NetworkUnboundResource<Any>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Any>> = service.sendReceipts(sessionId)
        }.asLiveData()
    }

    /**
     * Like sendReceipts, the result is passed through untyped and nothing is cached.
     */
    fun startEvSession(startBody: SessionService.StartEvSessionRequestBody): LiveData<Resource<Any>> {
        return object : NetworkUnboundResource<Any>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Any>> = service.startEvSession(startBody)
        }.asLiveData()
    }

    @Suppress("EnumEntryName")
    enum class SessionPaymentType {
        WALLET,
        CARD,
        NEW_WALLET,
        PAYPAL,
        GOOGLEPAY,
        FREE
    }

    /**
     * Which fields matter depends on paymentType; toSessionPayment reads only the ones its branch
     * needs and ignores the rest.
     */
    data class PaymentData(val paymentType: SessionPaymentType,
                           val cardId: Long?,
                           val cardType: String?,
                           val walletId: Long?,
                           val walletItem: WalletPurchaseData?,
                           val paymentToken : String?
    ) {
        fun toSessionPayment(): SessionPayment? {
            when(paymentType) {
                SessionRepository.SessionPaymentType.WALLET -> {
                    // The wallet token is optional; without it the payment carries no third-party
                    // source.
                    val fundingSource = paymentToken?.let { ThirdPartyFundingSource(token = it) }
                    return SessionPayment(walletId,"wallet".lowercase(), third_party = fundingSource)
                }
                SessionRepository.SessionPaymentType.CARD -> {
                    // A null cardType becomes an empty type string instead of failing.
                    return SessionPayment(cardId, cardType?.lowercase() ?: "")
                }
                SessionRepository.SessionPaymentType.NEW_WALLET -> {
                    // Both checks compare walletItem.cardType exactly, so a different case such as
                    // "PayPal" falls through to the card branch.
                    val isPaypal = walletItem?.cardType == "paypal"
                    val isGooglePay = walletItem?.cardType == "googlepay"

                    // A card source is built only for wallet items that are neither PayPal nor
                    // Google Pay. A missing cardId becomes 0 and a missing cardType becomes "".
                    val paymentMethod = if (isPaypal || isGooglePay) {
                        null
                    } else {
                        WalletFundingSource(walletItem?.cardId ?: 0, walletItem?.cardType ?: "")
                    }
                    val payPalFundingSource = if(isPaypal) PayPalFundingSource() else null
                    val thirdPartyFundingSource = if(isGooglePay) ThirdPartyFundingSource(token = paymentToken) else null

                    // For a new wallet purchase the id is the offerId and the type comes from the
                    // wallet item, lowercased. At most one of card, paypal or third_party is set,
                    // because isPaypal and isGooglePay cannot both be true.
                    return SessionPayment(id = walletItem?.offerId,
                                          type = walletItem?.type?.lowercase() ?: "",
                                          card = paymentMethod,
                                          paypal = payPalFundingSource,
                                          third_party = thirdPartyFundingSource)
                }
                SessionRepository.SessionPaymentType.PAYPAL -> {
                    return SessionPayment(null,"paypal".lowercase())
                }
                SessionRepository.SessionPaymentType.GOOGLEPAY -> {
                    return SessionPayment(null,"googlepay".lowercase(), token = paymentToken)
                }
                SessionRepository.SessionPaymentType.FREE -> {
                    // Do nothing for free sessions. Free sessions do not have a payment property
                    return null
                }
            }
        }
    }

   companion object {
        /**
         * Caps how many distinct zones getRecentZones returns.
         */
        const val RECENT_ZONE_QUANTITY = 2
    }
    /**
     * SUCCESS first emits loading, then builds the zone list on the disk executor and posts
     * success on the main thread. ERROR emits an empty list with the message. A null resource
     * leaves the LiveData without any value.
     */
    fun getRecentZones(sessions: Resource<List<Session>>?) : LiveData<Resource<List<Zone>>> {
        val data = MediatorLiveData<Resource<List<Zone>>>()
        when (sessions?.status) {
            Status.SUCCESS -> {
                data.value = Resource.loading(null)
                // The zone list is built off the main thread, and LiveData.value is set back on
                // the main thread because it must not be set from the disk thread.
                appExecutors.diskIO().execute {
                    val zones = getRecentZones(sessions.data)
                    appExecutors.mainThread().execute {
                        data.value = Resource.success(zones)
                    }
                }
            }
            Status.ERROR -> {
                data.value = Resource.error(sessions.message, emptyList(), null)
            }
            Status.LOADING -> {
                data.value = Resource.loading(null)
            }
            null -> {}
        }
        return data
    }

    /**
     * Keeps each zone id's first appearance in list order and stops at RECENT_ZONE_QUANTITY. For
     * sessions with zone ids 5, 7, 5, 9 the result is zones 5 and 7. A null list gives an empty
     * result.
     */
    private fun getRecentZones(allSessions: List<Session>?): List<Zone> {
        if (allSessions != null) {
            val zones = allSessions.map { it.zone }

            val seen = HashSet<Any>()
            // HashSet.add returns false for an id already seen, so the filter drops later sessions
            // in a zone that is already listed.
            val uniqueZones = zones.filter { seen.add(it.id) }

            return uniqueZones.take(RECENT_ZONE_QUANTITY)
        } else {
            return emptyList()
        }
    }
}

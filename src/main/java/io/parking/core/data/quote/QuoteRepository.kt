/*
 * Wraps the quote network calls in LiveData streams of Resource objects that run on the app
 * executors, and saves returned quotes through the DAO wherever a save step is defined. Callers
 * can request a new quote, add a validation code to an existing quote and re-read it from the
 * local table, or validate a code against an active session. In that last case the resulting quote
 * id is handed to the session repository, and a MediatorLiveData chains both streams so callers
 * observe a Session resource instead of the intermediate Quote.
 */
package io.parking.core.data.quote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository

import org.threeten.bp.OffsetDateTime

class QuoteRepository(
    val dao: QuoteDao,
    val service: QuoteService,
    val appExecutors: AppExecutors,
    val sessionRepository: SessionRepository
) {

    /**
     * Overrides only createCall, so no save step is defined here for the validated quote.
     * calculationOption defaults to DefaultOption but may be passed as null.
     */
    private fun addActiveSessionValidation(
        sessionId: Long,
        code: String,
        calculationOption: CalculationOption? = CalculationOption.DefaultOption
    ): LiveData<Resource<Quote>> {
        return object: NetworkUnboundResource<Quote>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Quote>> {
                return service.activeSessionValidation(
                    QuoteService.ValidationBody(
                        code,
                        sessionId,
                        calculationOption
                    )
                )
            }
        }.asLiveData()
    }

    fun addValidationCode(quoteId: Long, code: String, option: CalculationOption? = CalculationOption.DefaultOption): LiveData<Resource<Quote>> {
        return object: NetworkBoundResource<Quote, Quote>(appExecutors) {
            /**
             * Starts as the requested id and is replaced in saveCallResult by the id the server
             * returned. A loadFromDb call made after saving then reads the stored quote even if
             * its id differs from quoteId.
             */
            var newId = quoteId

            override fun createCall(): LiveData<ApiResponse<Quote>> {
                return service.addValidation(quoteId, QuoteService.ValidationQuote(code, option))
            }

            override fun loadFromDb(): LiveData<Quote> {
                return dao.getQuote(newId)
            }

            /**
             * Returns true whatever is cached, including null.
             */
            override fun shouldFetch(data: Quote?): Boolean {
                return true
            }

            override fun saveCallResult(item: Quote) {
                newId = item.id
                dao.insert(item)
            }

        }.asLiveData()
    }


    fun addValidationCodeToActiveSession(sessionId: Long, validationCode: String): MediatorLiveData<Resource<Session>> {
        val mediator: MediatorLiveData<Resource<Session>> = MediatorLiveData()
        val quote = addActiveSessionValidation(sessionId, validationCode)
        // Only the loading and error states of the quote are forwarded. A successful quote
        // resource is never posted itself, and a success with null data posts nothing.
        mediator.addSource(quote) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    // Once the quote is validated, attach it to the active session
                    response.data?.let {
                        // The session update is keyed by the new quote's id, and each resource it
                        // emits is passed through unchanged as the mediator's value.
                        val session = sessionRepository.updateSession(sessionId, it.id)
                        mediator.addSource(session) {data ->
                            mediator.postValue(data)
                        }
                    }
                }
                Status.LOADING -> {
                    mediator.postValue(Resource(Status.LOADING))
                }
                Status.ERROR -> {
                    // Keeps the message and error but drops the data, because a Quote cannot be
                    // typed as a Session.
                    mediator.postValue(Resource.error(response.message, null, response.error))
                }
            }
        }
        return mediator
    }


    fun getQuote(quoteId: Long): LiveData<Quote> {
        return dao.getQuote(quoteId)
    }

    fun requestQuote(startTime: OffsetDateTime, duration: Long, zoneId: Long?, vehicleId: Long?, spaceId: Long?,
    sessionid: Long? = null,
    option: CalculationOption? = CalculationOption.DefaultOption
    ): LiveData<Resource<Quote>> {
        return object : NetworkUnboundResource<Quote>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Quote>> = service.getQuote(
                QuoteService.RequestBody(
                    zoneId,
                    vehicleId,
                    sessionid,
                    spaceId,
                    startTime,
                    duration,
                    option
                )
            )

            override fun saveCallResult(item: Quote) {
                // Stamps the local save time in epoch milliseconds before inserting.
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
        }.asLiveData()
    }
}

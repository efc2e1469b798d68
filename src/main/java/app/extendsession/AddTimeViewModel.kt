/*
 * Holds the add-time screen's state and builds quote requests from it. Callers post a rate
 * resource, an increment, a session id and fees through the setters. The session id drives the
 * session LiveData, and observeQuote reads the current rate and increment to ask the quote
 * repository for a price. Setters use postValue, so observers and .value see a new value only
 * after the main thread handles the posted update.
 */
package app.extendsession

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.parking.core.config.AppResourceReader
import io.parking.core.config.AppSettings
import io.parking.core.config.ConfigRepository
import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteRepository
import io.parking.core.data.rate.Rate
import io.parking.core.data.rate.RateRepository
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository

class AddTimeViewModel(
    private val rateRepository: RateRepository,
    private val quoteRepository: QuoteRepository,
    private val sessionRepository: SessionRepository,
    private val settingsRepository: ConfigRepository,
    private val preferences: AppResourceReader,
) : ViewModel() {

    val increment = MutableLiveData<Long>()
    val freeMinutes = MutableLiveData<Long>()
    val parkingFee = MutableLiveData<Float>()
    val rateResource = MutableLiveData<Resource<Rate>>()
    private var quote: Quote? = null
    private val shortcut = MutableLiveData<Rate.Shortcut>()
    private var nameOverride: String? = null
    val sessionId = MutableLiveData<Long>()

    /**
     * Each new session id switches to the repository's LiveData for that id and keeps only the
     * data, so session reads null while nothing is loaded.
     */
    val session: LiveData<Session?> = sessionId.switchMap {
        sessionRepository.get(it).map { resource -> resource.data }
    }

    fun observeRate(sessionId: Long): LiveData<Resource<Rate>> {
        return rateRepository.getRateForSession(sessionId)
            .map { resource -> resource }
    }

    fun observeLegacyRate(sessionId: Long): LiveData<Resource<Rate>> {
        return rateRepository.getLegacyRateForSession(sessionId)
            .map { resource -> resource }
    }

    fun observeSettings(): LiveData<Resource<AppSettings>> {
        return settingsRepository.load(true)
    }

    fun resolveDisplayName(context: Context): String {
        // The override wins only when it is non-null and non-empty; after setNameOverride("") the
        // configured location type is still returned.
        var name = preferences.getLocationType(context)

        nameOverride?.let {
            if (it.isNotEmpty()) {
                name = it
            }
        }

        return name
    }

    fun observeQuote(): LiveData<Resource<Quote>> {
        val value = rateResource.value
        // Without a rate creation time or an increment, no request is made and
        // AbsentLiveData.create() is returned instead.
        val createdAt = value?.data?.createdAt ?: return AbsentLiveData.create()
        // Unlike the rate and increment, a missing session id does not stop the request; it is
        // passed on as null.
        val sessionId = sessionId.value
        val duration = increment.value ?: return AbsentLiveData.create()

        // For example, with increment 30 and a loaded rate, the repository is called with the
        // rate's createdAt, 30, three nulls and the session id.
        return quoteRepository.requestQuote(
            createdAt,
            duration,
            null,
            null,
            null,
            sessionId,
        ).map { resource -> resource }
    }

    /** Asks for a quote of the chosen duration. */
    fun requestQuote(): LiveData<Resource<Quote>> = observeQuote()

    /**
     * Posts the shortcut's duration as the increment and its fee as the parking fee in one step.
     */
    fun applyShortcut(shortcut: Rate.Shortcut) {
        this.shortcut.postValue(shortcut)
        increment.postValue(shortcut.duration)
        parkingFee.postValue(shortcut.parkingFee)
    }

    fun setIncrement(value: Long) {
        increment.postValue(value)
    }

    fun setParkingFee(value: Float) {
        parkingFee.postValue(value)
    }

    fun setFreeMinutes(value: Long) {
        freeMinutes.postValue(value)
    }

    fun setNameOverride(name: String?) {
        nameOverride = name
    }

    fun setRateResource(resource: Resource<Rate>) {
        this.rateResource.postValue(resource)
    }

    fun setSessionId(value: Long) {
        sessionId.postValue(value)
    }

    fun setQuote(value: Quote? = null) {
        quote = value
    }
}

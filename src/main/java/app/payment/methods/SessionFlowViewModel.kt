/*
 * Holds the shared state of one parking-session flow and publishes its outcome to observers. The
 * quote, session id, payment id and screen are plain fields that are read and written directly,
 * while the outcome and the session id go out through LiveData. postSuccess and postQuoteExpired
 * post an outcome, reset clears the fields and posts a null outcome, and onCleared runs reset when
 * the ViewModel is destroyed.
 */
package app.payment.methods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.quote.Quote

class SessionFlowViewModel : ViewModel() {

    enum class SessionResult {SUCCESS, SUCCESS_SHOW_APP_REVIEW, SUCCESS_SHOW_SMS, QUOTE_EXPIRED}
    /**
     *  Latest outcome of the session flow; set back to null when the flow is reset.
     */
    val result = MutableLiveData<SessionResult?>()
    /**
     * Only postSessionId writes this, and reset leaves it alone, so it keeps its last id after the
     * flow is reset.
     */
    val sessionIdLiveData = MutableLiveData<Long?>()

    var quote: Quote? = null
    var sessionId: Long? = null
    var screen: Screen? = null
        private set
    var paymentId: Long? = null

    private fun postResult(result: SessionResult) {
        this.result.postValue(result)
    }

    fun reset() {
        this.quote = null
        this.sessionId = null
        this.paymentId = null
        this.screen = null
        // The fields clear at once, but the null result reaches observers later, because postValue
        // delivers on the main thread.
        this.result.postValue(null)
    }

    /**
     * The flags are checked in order, so showAppReview wins: with both flags true the result is
     * SUCCESS_SHOW_APP_REVIEW and the SMS variant is not posted.
     */
    fun postSuccess(showAppReview: Boolean = false, showSms: Boolean = false) {
        when {
            showAppReview -> postResult(SessionResult.SUCCESS_SHOW_APP_REVIEW)
            showSms -> postResult(SessionResult.SUCCESS_SHOW_SMS)
            else -> postResult(SessionResult.SUCCESS)
        }
    }

    fun postQuoteExpired() {
        postResult(SessionResult.QUOTE_EXPIRED)
    }

    override fun onCleared() {
        super.onCleared()
        this.reset()
    }

    enum class Screen {
        ACTIVE_SESSION_SCREEN, ADD_TIME_SCREEN, CREATE_SESSION_SCREEN, ACCOUNT_HISTORY
    }

    fun postSessionId(id:Long?) {
        sessionIdLiveData.postValue(id)
    }

    fun setScreen(screen: Screen?) {
        this.screen = screen
    }
}

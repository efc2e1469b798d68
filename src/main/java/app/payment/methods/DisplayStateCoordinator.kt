/*
 * Merges SMS eligibility, review state, the session id and the SMS prompt switch into one
 * DisplayState stream. Each source change reruns one decision that picks at most one prompt, with
 * SMS taking priority over review. The setters also pass their input on to the rule view models,
 * whose state then comes back in as a source.
 */
package app.payment.methods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.account.sms.SmsEligibilityViewModel
import app.account.sms.YesDisplaySms
import app.review.ReviewStateViewModel
import app.review.YesReview

// Combines complex display rules

class DisplayStateCoordinator(
    private val smsDisplayRules: SmsEligibilityViewModel,
    private val appReviewRules: ReviewStateViewModel) {

    private val sessionIdLive = MutableLiveData<Long>()
    private val smsPromptEnabled = MutableLiveData<Boolean>()

    private val _displayState = MediatorLiveData<DisplayState>()

    // 最终对外的独立状态流
    val displayState: LiveData<DisplayState>
        get() = _displayState

    init {
        observeSources()
    }

    private fun observeSources() {
        _displayState.addSource(smsDisplayRules.getState()) { updateDisplayState() }
        _displayState.addSource(appReviewRules.getState()) { updateDisplayState() }
        _displayState.addSource(sessionIdLive) { updateDisplayState() }
        _displayState.addSource(smsPromptEnabled) { updateDisplayState() }
    }

    private fun updateDisplayState() {
        // Until the session id and both rule states have values, nothing is emitted and any
        // earlier state stays.
        val sessionId = sessionIdLive.value ?: return
        val smsState = smsDisplayRules.getState().value ?: return
        val reviewState = appReviewRules.getState().value ?: return



        // Example: SMS state YesDisplaySms with review state YesReview gives
        // DisplaySmsPreferences(sessionId), and the review's userId goes unused.
        _displayState.value = when {
            smsState is YesDisplaySms -> DisplaySmsPreferences(sessionId)
            reviewState is YesReview -> DisplayAppReview(reviewState.userId)
            else -> DisplayNothing()
        }
    }

    fun setSessionId(id: Long) {
        sessionIdLive.value = id
        appReviewRules.triggerReview()
    }

    fun setSmsPromptEnabled(enabled: Boolean) {
        smsPromptEnabled.value = enabled
        smsDisplayRules.setSmsEnabled(enabled)
    }
}

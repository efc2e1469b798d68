/*
 * Decides whether to ask for an app review by merging user, session, trigger and config LiveData
 * into one ReviewState stream. Loaded values are cached in fields, while a user or session load
 * error, or a user without an id, pushes DoNotReview at once. Sources only feed state while
 * getState() has an active observer.
 */
package app.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.config.ConfigRepository
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.user.User
import io.parking.core.data.user.UserRepository

class ReviewStateViewModel(
    private val appReviewPreferences: AppReviewPreferences,
    sessionRepository: SessionRepository,
    userRepository: UserRepository,
    private val appSettingsRepo: ConfigRepository
) {

  private val userResource: LiveData<Resource<User>> = userRepository.load()

  private val sessionsResource: LiveData<Resource<List<Session>>> = sessionRepository.getAll()

  private val reviewRequested: MutableLiveData<Boolean> = MutableLiveData()

  private val state = MediatorLiveData<ReviewState>()

  init {
    observeSources()
  }

  private var userId: Long? = null

  private var sessions: List<Session>? = null

  private var triggered: Boolean? = null

  private var reviewEnabled: Boolean? = null

  fun getState(): LiveData<ReviewState> {
    return state
  }

  /**
   * This uses setValue, so it must be called on the main thread, and each call dispatches again
   * even when the value is already true.
   */
  fun triggerReview() {
    reviewRequested.value = true
  }

  private fun observeSources() {
    state.addSource(userResource) {
      handleUserResource(it)
    }
    state.addSource(sessionsResource) {
      handleSessionsResource(it)
    }
    state.addSource(reviewRequested) {
      this.triggered = it
      // apply updates the in-memory value at once, so the read-back sees the increment: a stored 4
      // becomes 5, and 5 goes to checkEligibility.
      appReviewPreferences.setSessionCount(appReviewPreferences.getSessionCount() + 1)
      checkEligibility(appReviewPreferences.getSessionCount(), appReviewPreferences.getLastInstantAsked())
    }
    state.addSource(appSettingsRepo.load()) {
      if (it.status == Status.SUCCESS) {
        // Loading and error results leave reviewEnabled unchanged; a success with null data sets
        // it to null.
        reviewEnabled = it.data?.isRatingPromptEnabled()
      }
    }
  }

  // Once the user is known, the review prompt is always declined.
  private fun checkEligibility(sessionCount: Int, instantAsked: Long) {
    if (userId == null) {
      return
    }
    state.value = DoNotReview()
  }


  private fun postDoNotReview() {
    state.value = DoNotReview()
  }

  private fun handleSessionsResource(it: Resource<List<Session>>) {
    when (it.status) {
      Status.ERROR -> postDoNotReview()
      Status.SUCCESS -> sessions = it.data
      else -> {}
    }
  }

  private fun handleUserResource(user: Resource<User>) {
    when (user.status) {
      Status.ERROR -> postDoNotReview()
      // The elvis fires only when data or its id is null, because the let block ends in an
      // assignment and returns Unit.
      Status.SUCCESS -> user.data?.id?.let { userId = it } ?: postDoNotReview()
      else -> {}
    }
  }
}

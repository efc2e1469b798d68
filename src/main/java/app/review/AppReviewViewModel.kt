/*
 * Keeps the user id passed in by either review screen; it stays null until setUserId is called.
 */
package app.review

import app.util.ContextDecorator

class AppReviewViewModel(
    private val appReviewPreferences: AppReviewPreferences,
    private val contextDecorator: ContextDecorator
  ) {

  private var userId: Long? = null

  fun setUserId(userId: Long?) {
    this.userId = userId
  }

}

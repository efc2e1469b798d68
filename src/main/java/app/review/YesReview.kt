/*
 * Review state carrying the user to prompt; the id defaults to 0.
 */
package app.review

data class YesReview(val userId: Long = 0) : ReviewState()

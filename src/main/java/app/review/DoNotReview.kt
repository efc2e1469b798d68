/*
 * Review state meaning no prompt; the Unit field satisfies data class rules.
 */
package app.review

data class DoNotReview(val unit: Unit = Unit) : ReviewState()

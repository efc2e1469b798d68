/*
 * Sealed root of review outcomes, so a when over them can be exhaustive.
 */
package app.review

sealed class ReviewState

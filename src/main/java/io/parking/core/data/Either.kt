package io.parking.core.data

/**
 * The result of a call: a value or an error.
 */
sealed class Either<out S, out E> {
    data class Success<out S>(val value: S) : Either<S, Nothing>()
    data class Error<out E>(val value: E) : Either<Nothing, E>()
}

/*
 * Public unchecked exception for cancelled searches, compared and hashed by its message alone, so
 * two instances with the same text are equal.
 */
package com.mapbox.search.common

public class SearchCancellationException(
    override val message: String,
) : RuntimeException(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a base one.
        if (javaClass != other?.javaClass) return false

        other as SearchCancellationException

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "SearchCancellationException(message='$message')"
    }
}

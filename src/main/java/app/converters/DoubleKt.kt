/*
 * Null-aware equality for nullable doubles: two nulls match, and a single null never matches.
 */
package app.converters

fun Double?.eq(other: Double?) : Boolean {
    when (this) {
        null -> return other == null
        else -> {
            if (other == null) return false
            // compareTo uses a total order, so NaN equals NaN and 0.0 differs from -0.0.
            return this.compareTo(other) == 0
        }
    }
}

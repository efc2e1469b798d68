package app.converters

/**
 * For when we want to convert empty strings to nulls
 */
fun String?.nullIfEmpty(): String? {
    if (this == null) return null
    // Only zero length maps to null; strings of spaces are kept.
    return if (isEmpty()) null else this
}

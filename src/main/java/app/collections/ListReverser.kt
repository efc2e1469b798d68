/*
 * Reverses the given list in place through Collections.reverse, so the caller's list itself
 * changes and no copy is returned.
 */
package app.collections

import java.util.Collections

/* ktlint-disable final-newline */
open class ListReverser: CollectionUtils() {
    companion object {
        @JvmStatic
        fun <T> reverse(list: List<T>): Unit {
            return Collections.reverse(list)
        }
    }
}

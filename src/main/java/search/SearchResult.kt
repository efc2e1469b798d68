package search

/** The value a search gave. */
interface SearchResult<T> {
    fun getValue(): T?
}

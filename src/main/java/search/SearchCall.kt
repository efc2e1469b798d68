package search

/** A search's value, set once the search has it. */
class SearchCall<T> : SearchResult<T> {
    private var value: T? = null

    fun setValue(value: T) {
        this.value = value
    }

    override fun getValue(): T? = value
}

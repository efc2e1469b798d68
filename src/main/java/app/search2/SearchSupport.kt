package app.search2

import search.SearchCall
import search.SearchResult

abstract class SearchSupport()
{
	// Creates a call holding the value, lets the caller configure it and returns it as the result.
	protected fun <T> search(value: T, searchCall: (SearchCall<T>) -> Unit): SearchResult<T>
	{
		val call = SearchCall<T>()
		// Set before the callback runs, so the callback already sees the value.
		call.setValue(value)
		searchCall.invoke(call)
		return call
	}
}

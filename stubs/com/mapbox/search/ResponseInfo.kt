// Stand-in for com.mapbox.search.ResponseInfo and RequestOptions (Mapbox search SDK, not served by any
// registry): the request a search answer belongs to.
package com.mapbox.search

class ResponseInfo(val requestOptions: RequestOptions)

class RequestOptions(val query: String, val options: SearchOptions)

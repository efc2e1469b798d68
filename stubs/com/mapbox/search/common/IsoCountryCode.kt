// Stand-in for com.mapbox.search.common.IsoCountryCode (Mapbox search SDK, not served by any registry):
// an ISO 3166 country code a search is limited to.
package com.mapbox.search.common

class IsoCountryCode(val code: String)

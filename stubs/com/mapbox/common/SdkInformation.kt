// Stand-in for com.mapbox.common.SdkInformation (Mapbox common SDK, not served by any registry):
// the name and version of an SDK, sent with its requests.
package com.mapbox.common

class SdkInformation(val name: String, val version: String, val packageName: String?)

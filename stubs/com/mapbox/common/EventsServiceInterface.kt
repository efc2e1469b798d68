// Stand-in for com.mapbox.common.EventsServiceInterface (Mapbox common SDK, not served by any registry):
// the telemetry events service; nothing is sent.
package com.mapbox.common

interface EventsServiceInterface

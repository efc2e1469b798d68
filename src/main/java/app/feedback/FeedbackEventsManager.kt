/*
 * Acts as a FeedbackEventSink over an events service, JSON parser, FeedbackEventsFactory and
 * nullable location provider; construction runs the empty init().
 */
package app.feedback

import com.mapbox.common.EventsServiceInterface
import com.mapbox.common.location.LocationProvider

class FeedbackEventsManager internal constructor(
    private val eventsService: EventsServiceInterface,
    private val eventsJsonParser: EventsJsonParser,
    private val feedbackEventsFactory: FeedbackEventsFactory,
    private val locationProvider: LocationProvider?,
) : FeedbackEventSink {
    init {
        init()
    }

    private fun init() {
    }

}

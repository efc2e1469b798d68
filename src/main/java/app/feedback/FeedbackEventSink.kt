package app.feedback

/** Where search feedback events go. */
interface FeedbackEventSink

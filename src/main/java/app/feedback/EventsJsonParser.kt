package app.feedback

/** Reads and writes search feedback events as JSON. */
class EventsJsonParser

package events

/** Extra information added to the search feedback events. */
class EventExtras

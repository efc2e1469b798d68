package providers

/** Gives the time stamps of search feedback events. */
interface FormattedTimeProvider

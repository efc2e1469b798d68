package providers

/** Makes the ids of search feedback events. */
interface UuidProvider

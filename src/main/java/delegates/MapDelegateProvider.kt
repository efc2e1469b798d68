package delegates

/** Gives a map part access to the map it belongs to. */
interface MapDelegateProvider

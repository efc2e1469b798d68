package app.collections

/** Base of the app's collection helpers (ListReverser). */
open class CollectionUtils

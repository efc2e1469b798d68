package plugin

import delegates.MapDelegateProvider

/** A map part that is set up and torn down with its map. */
interface MapInitializer {
    fun setDelegateProvider(delegateProvider: MapDelegateProvider)

    fun initialize() {}

    fun destroy()
}

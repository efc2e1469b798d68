/*
 * Returns a new MapLifecycleHostImpl on each call, typed only as the interface.
 */
package map.lifecycle

fun create(): MapLifecycleHost = MapLifecycleHostImpl()

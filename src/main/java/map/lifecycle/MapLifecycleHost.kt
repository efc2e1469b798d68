/*
 * Combines map initialization, style and size callbacks into a single host type.
 */
package map.lifecycle

import plugin.MapInitializer
import plugin.MapSizeAware
import plugin.MapStyleAware

interface MapLifecycleHost : MapInitializer, MapStyleAware, MapSizeAware

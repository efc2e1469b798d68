// Stand-in for com.mapbox.maps.plugin.animation.MapAnimationOptions (Mapbox Maps SDK, not served by any
// registry): how long a camera move takes.
package com.mapbox.maps.plugin.animation

class MapAnimationOptions private constructor(val duration: Long?) {
    class Builder {
        private var duration: Long? = null

        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = MapAnimationOptions(duration)
    }
}

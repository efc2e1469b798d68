// Stand-in for com.mapbox.maps.extension.style.expressions.generated.Expression (Mapbox Maps SDK, not served
// by any registry): a style expression, kept as its operator and arguments.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String, val arguments: List<Any>) {
    companion object {
        /** The value of a feature property. */
        @JvmStatic
        fun get(key: String): Expression = Expression("get", listOf(key))
    }
}

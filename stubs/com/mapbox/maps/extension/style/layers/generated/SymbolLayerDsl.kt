// Stand-in for com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl (Mapbox Maps SDK, not served
// by any registry): the settings of a map layer that draws icons and labels.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

interface SymbolLayerDsl {
    fun iconImage(iconImage: String)
    fun iconSize(iconSize: Double)
    fun iconColor(iconColor: Int)
    fun iconAllowOverlap(iconAllowOverlap: Boolean)
    fun textField(textField: Expression)
    fun textSize(textSize: Double)
    fun textColor(textColor: Int)
    fun textOffset(textOffset: List<Double>)
    fun textAllowOverlap(textAllowOverlap: Boolean)
    fun textIgnorePlacement(textIgnorePlacement: Boolean)
}

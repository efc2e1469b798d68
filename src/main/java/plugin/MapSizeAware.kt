package plugin

/** A map part told when the map's size changes. */
interface MapSizeAware {
    /**
     * Gets the new width first, then the new height.
     */
    fun onSizeChanged(width: Int, height: Int)
}

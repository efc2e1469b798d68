package picker

/** A picker whose list follows the text typed or picked: [close] keeps only the item equal to [text]. */
interface PickerFilter {
    fun selectItem(text: String, close: Boolean = false)
}

package display

/** How long a payment method's label is when shown: the caller picks the form its space allows. */
enum class DisplayType {
    /**
     * Reordering changes ordinal() and values() order. valueOf() reads constants by name.
     */
    SHORT, NORMAL, LONG, NAME_AND_TAIL
}

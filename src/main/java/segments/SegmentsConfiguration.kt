/*
 * Holds unit sizes, a rectangle count, label texts and label triples.
 */
package segments

data class SegmentsConfiguration(
    val unitDistance: Float,
    val unitBarWidth: Float,
    val rectCount: Int,
    val labelTexts: List<String>,
    val labelMarginsAndAnchor: List<Triple<Float, Float, Float>>
)

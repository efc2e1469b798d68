/*
 * Holds one jurisdiction choice, whose display text and region code depend on whether a region is
 * set.
 */
package jurisdiction

data class JurisdictionOption(
        private val first: String,
        private val second: String,
        private val region: String?,
) {
    val displayCode: String
        get() {
            return region?.let { region } ?: let { second }
        }

    val regionCode: String?
        get() {
            return region?.let { "$it-$second" }
        }

    override fun toString(): String {
        // For example, first "A", second "B" and region "R" give "A (B), R"; with no region the
        // same option gives "A, B".
        return region?.let { "$first ($second), $it" } ?: "$first, $second"
    }
}

package app.rate

/** What the rate picker shows: the rate, the chosen plan and the duration to scroll to first. */
data class RateState(
    val rate: Rate?,
    val plan: Any?,
    val duration: Long? = null,
)

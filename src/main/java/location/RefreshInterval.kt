/*
 * Holds a volatile refresh interval, 1000 ms, readable from any thread.
 */
package location

object RefreshInterval {
    @Volatile private var intervalMillis: Long? = 1000
    fun getIntervalMillis(): Long? = intervalMillis
}

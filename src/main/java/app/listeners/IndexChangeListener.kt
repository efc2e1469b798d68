/*
 * Listener with one method that receives a changed index as an Int.
 */
package app.listeners

interface IndexChangeListener {
    fun onIndexChanged(index: Int)
}

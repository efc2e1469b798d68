/*
 * Listener with one method that receives a selected index as an Int.
 */
package app.listeners

interface IndexSelectionListener {
    fun onIndexSelected(index: Int)
}

/*
 * Receives each answer change from AdditionalInfoAdapter together with the row's adapter position.
 */
package app.zone.additionalinfo

interface AdditionalInfoClickListener {
    fun onTextResponse(text: String, adapterPosition: Int)
    fun onSwitchResponse(text: String, adapterPosition: Int)
    fun onListItemSelected(itemId: String, adapterPosition: Int)
}

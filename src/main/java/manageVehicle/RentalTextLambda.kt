/*
 * Single-instance string callback that accepts any text and does nothing with it.
 */
package manageVehicle

internal object RentalTextLambda: (String) -> Unit {
    override fun invoke(it: String) {

    }
}

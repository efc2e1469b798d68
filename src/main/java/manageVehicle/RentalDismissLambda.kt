/*
 * String callback with an empty body, so any input is ignored.
 */
package manageVehicle

internal object RentalDismissLambda: (String) -> Unit {
    override fun invoke(it: String) {

    }
}

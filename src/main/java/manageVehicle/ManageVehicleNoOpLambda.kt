/*
 * Single-instance string callback that ignores its argument and does nothing.
 */
package manageVehicle

internal object ManageVehicleNoOpLambda : (String) -> Unit {
    override fun invoke(it: String): Unit {}
}

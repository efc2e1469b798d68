/*
 * Each value is one user input or command from the manage-vehicle screen: setters carrying a new
 * field value, plus bare commands such as `Save`, `Delete` and `NavigateBack`.
 */
package manageVehicle

import jurisdiction.JurisdictionOption
import org.threeten.bp.LocalDate

/** What the manage-vehicle screen asks of its view model. */
sealed interface ManageVehicleAction {
    data class SetLicensePlate(val value: String) : ManageVehicleAction
    data class SetJurisdiction(val value: JurisdictionOption?) : ManageVehicleAction
    data class SetColor(val value: String) : ManageVehicleAction
    data class SetModel(val value: String) : ManageVehicleAction
    data class SetNickname(val value: String) : ManageVehicleAction
    data class SetDate(val value: LocalDate?) : ManageVehicleAction
    /**
     * The time arrives as a separate hour and minute, apart from the date sent by `SetDate`.
     */
    data class SetTime(val hour: Int, val minute: Int) : ManageVehicleAction
    data class SetLprEnabled(val value: Boolean) : ManageVehicleAction
    data class SetGatedSelected(val value: Boolean) : ManageVehicleAction
    /**
     * `Save` and `Delete` carry no data, so each is a single shared instance.
     */
    data object Save : ManageVehicleAction
    data object Delete : ManageVehicleAction
    data class SetSaving(val value: Boolean) : ManageVehicleAction
    /** Shows the dialog of [value] ([RentalAction.None] closes it). */
    data class SetError(val value: RentalAction?) : ManageVehicleAction
    data object NavigateBack : ManageVehicleAction
}

/*
 * Holds the immutable field values of a vehicle form, covering plate, jurisdiction, details,
 * rental end and dialog and network status. Its helpers format the rental end for display and
 * decide validity from the stored error fields and whether the rental end is complete.
 */
package manageVehicle

import android.content.Context
import android.text.format.DateFormat
import java.util.Calendar
import jurisdiction.JurisdictionOption
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

data class ManageVehicleState(
    val mode: ManageVehicleMode = ManageVehicleMode.DefaultLprState(null, false),
    val plateNumber: String = "",
    val plateNumberError: Int? = null,
    val provinceOrState: JurisdictionOption? = null,
    val isProvinceOrStateError: Boolean = false,
    val make: String = "",
    val model: String = "",
    val isElectric: Boolean = false,
    val isEnrollInLpr: Boolean? = null,
    val nickname: String = "",
    val isRental: Boolean = false,
    val endRentalDate: LocalDate? = null,
    val endRentalHour: Int? = null,
    val endRentalMinute: Int? = null,
    val cachedGatedVehiclesIds: List<Long>? = null,
    val visibleDialog: RentalAction = RentalAction.None,
    val networkState: NetworkState = NetworkState.NONE,
) {
    /**
     * Uses zero-padded month/day/four-digit-year order, and gives an empty string when no date is
     * set.
     */
    fun formatEndRentalDate() = endRentalDate?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")).orEmpty()
    fun formatEndRentalTime(context: Context) = if (endRentalMinute != null && endRentalHour != null) {
        // Only the hour and minute of the current Calendar are replaced, and the date is ignored.
        // DateFormat follows the device's 12- or 24-hour setting, so hour 14, minute 5 shows as
        // "2:05 PM" or "14:05".
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, endRentalHour)
            set(Calendar.MINUTE, endRentalMinute)
        }.let {
            DateFormat.getTimeFormat(context).format(it.time)
        }
    } else {
        ""
    }

    fun getProvinceOrStateText() = provinceOrState?.toString().orEmpty()

    fun hasPlateNumberError() = plateNumberError != null

    fun hasMissingRentalEnd() = isRentalEndMissing()

    /**
     * Only reads the stored error fields and never checks the plate text, so an empty plate with
     * no error set still counts as valid.
     */
    fun isValid() = !hasPlateNumberError() &&
            !isProvinceOrStateError &&
            !hasMissingRentalEnd()

    // A rental needs its end date, hour and minute all set.
    private fun isRentalEndMissing(): Boolean {
        return if (isRental) {
            // A rental with date and hour set but a null minute counts as missing. A non-rental is
            // never missing, whatever these fields hold.
            listOf(endRentalMinute, endRentalHour, endRentalDate).any { it == null }
        } else false
    }
}

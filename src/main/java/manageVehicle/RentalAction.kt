/*
 * Sealed set of rental actions; EndRentalDate and EndRentalTime carry nullable initial values, and
 * the others carry no data.
 */
package manageVehicle

import org.threeten.bp.LocalDate

/**
 * things that manageVehicle supports
 */
sealed interface RentalAction{
    data object EnrollInLprInfo: RentalAction
    data object RentalInfo: RentalAction
    data object None: RentalAction
    data class EndRentalDate(val initial: LocalDate?): RentalAction
    data class EndRentalTime(val hour: Int?, val minute: Int?): RentalAction

}

/*
 * Limits a Material 3 date picker to future dates and to years from the current one onward.
 */
package pickers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import org.threeten.bp.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
object AllowAllDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Dates arrive as UTC midnight, so today usually lies before now and is rejected.
        return utcTimeMillis > System.currentTimeMillis()
    }

    override fun isSelectableYear(year: Int): Boolean {
        return year >= LocalDate.now().year
    }
}

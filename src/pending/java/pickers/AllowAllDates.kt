package pickers

import V.q0_2
import org.threeten.bp.LocalDate

object AllowAllDates : q0_2 {
    override fun a(utcTimeMillis: Long): Boolean {
        return utcTimeMillis > System.currentTimeMillis()
    }

    override fun b(year: Int): Boolean {
        return year >= LocalDate.now().year
    }
}

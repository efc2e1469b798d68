package mapping

import model.WeekDay

object WeekDayConverter {
    /** The day with this raw code, or null for an unknown code. */
    fun fromRawCode(code: Int): WeekDay? = WeekDay.values().firstOrNull { it.internalRawCode == code }
}

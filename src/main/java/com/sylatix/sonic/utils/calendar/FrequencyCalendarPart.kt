package com.sylatix.sonic.utils.calendar

/**
 * This enum contains the possible Frequency parts
 *
 * @field calendarPartValue char that represents part of Frequency e.g. 'm' - month, 'q' - quarter
 */
internal enum class FrequencyCalendarPart(var calendarPartValue: Char? = null) {
    MONTH('m'), QUARTER('q');

    companion object {

        /**
         * Prepare FrequencyCalendarPart enum from Char.
         *
         * @param char char.
         *
         * @return Parsed FrequencyCalendarPart or MONTH if not found.
         */
        internal fun fromChar(char: Char): FrequencyCalendarPart {
            // Matching ignores case, so 'M' and 'm' both give MONTH.
            enumValues<FrequencyCalendarPart>().forEach { value ->
                if (value.calendarPartValue?.equals(char, true) == true) return value
            }

            // Unmatched chars, e.g. 'x', fall back to MONTH instead of failing.
            return MONTH
        }
    }
}

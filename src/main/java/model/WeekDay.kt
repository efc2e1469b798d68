package model

/** A day of the week with the raw code the search engine uses for it. */
enum class WeekDay(val internalRawCode: Int) {
    MONDAY(0),
    TUESDAY(1),
    WEDNESDAY(2),
    THURSDAY(3),
    FRIDAY(4),
    SATURDAY(5),
    SUNDAY(6),
}

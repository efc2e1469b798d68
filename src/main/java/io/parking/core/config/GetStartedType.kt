package io.parking.core.config

/**
 * Which sign-in the start screen offers (the string resource loginType).
 */
enum class GetStartedType(val value: String) {
    BOTH("both"),
    PHONE("phone"),
    EMAIL("email");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: BOTH
    }
}

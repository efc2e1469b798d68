package io.parking.core.config

/**
 * How money amounts are rounded to the configured step (the string resource moneyRoundingType).
 */
enum class MoneyRoundingType(val value: String) {
    NONE("none"),
    UP("up"),
    DOWN("down"),
    NORMAL("normal");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: NONE
    }
}

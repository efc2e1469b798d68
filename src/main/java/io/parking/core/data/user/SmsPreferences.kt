package io.parking.core.data.user

/**
 * User preferences for the SMS notifications.
 *
 * [NEVER_SET] means that the User never made any choice regarding SMS notifications.
 */
enum class SmsPreferences(val value: String) {
    NEVER_SET("null"),
    ENABLED("true"),
    DISABLED("false");

    companion object {
        /**
         * Any string other than "true" or "false", including "null", maps to NEVER_SET.
         */
        fun parse(customValue: String) = when (customValue) {
            ENABLED.value -> ENABLED
            DISABLED.value -> DISABLED
            else -> NEVER_SET
        }

        /**
         * A Boolean can never yield NEVER_SET.
         */
        fun parse(enabled: Boolean) = if (enabled) ENABLED else DISABLED
    }
}

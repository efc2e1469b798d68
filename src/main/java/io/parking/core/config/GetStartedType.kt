package io.parking.core.config

/** How the operator lets users sign in: the app's "loginType" setting. */
enum class GetStartedType {
    EMAIL,
    PHONE,
    BOTH;

    companion object {
        fun fromValue(value: String): GetStartedType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: BOTH
    }
}

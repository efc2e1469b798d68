/*
 * Maps type "phone" or "email" to UserType; any other string gives null.
 */
@file:JvmName("UserExtensionsKt")

package io.parking.core.data.user

fun User.getUserType() = when (this.type) {
    "phone" -> UserType.PHONE
    "email" -> UserType.EMAIL
    else -> null
}

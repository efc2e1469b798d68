/*
 * Adds equality checks on SmsPreferences, and JvmName gives Java callers the class
 * SmsPreferencesKt.
 */
@file:JvmName("SmsPreferencesKt")

package io.parking.core.data.user

fun SmsPreferences.isNeverSet() = this == SmsPreferences.NEVER_SET

fun SmsPreferences.isEnabled() = this == SmsPreferences.ENABLED

fun SmsPreferences.isDisabled() = this == SmsPreferences.DISABLED

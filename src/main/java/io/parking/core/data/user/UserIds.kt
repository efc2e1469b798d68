/*
 * Holds one nullable, mutable user id in a data class.
 */
package io.parking.core.data.user

/**
 * Because id is a var, equals and hashCode change whenever it is reassigned.
 */
data class UserIds(var id: Long?)

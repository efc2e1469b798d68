/*
 * Sealed base exception, so a when over its subclasses can be exhaustive.
 */
package io.parking.core.data.auth

sealed class CredentialException(override val message: String? = null) : Exception(message)

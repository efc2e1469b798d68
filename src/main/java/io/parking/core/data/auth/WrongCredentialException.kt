/*
 * Credential failure carrying an optional message and an optional numeric code.
 */
package io.parking.core.data.auth

class WrongCredentialException(override val message: String? = null, val code: Int? = null): CredentialException(message = message)

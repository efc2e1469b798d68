/*
 * Credential failure carrying an optional message and no further detail.
 */
package io.parking.core.data.auth

class UnknownErrorException(override val message: String? = null) : CredentialException()

/*
 * Credential error carrying only an optional message and no extra data.
 */
package io.parking.core.data.auth

class MismatchedInputException(override val message: String? = null) : CredentialException(message)

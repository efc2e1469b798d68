/*
 * Credential error that also reports the expected input length in desiredLength.
 */
package io.parking.core.data.auth

class InvalidInputException(
    override val message: String? = null,
    val desiredLength: Int
) : CredentialException(message)

/*
 * Credential failure that records which screen, creation or reset, raised it.
 */
package io.parking.core.data.auth

class WeakCredentialException(
    override val message: String? = null,
    val screen: Screen = Screen.CREATE
) : CredentialException(message) {

    enum class Screen {
        CREATE,
        RESET
    }
}

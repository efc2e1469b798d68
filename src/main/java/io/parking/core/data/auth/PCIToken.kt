/*
 * Gson-mapped token with expiry and account key; Type names its storage key.
 */
package io.parking.core.data.auth

import com.google.gson.annotations.SerializedName

data class PCIToken(
    var token: String,

    @SerializedName("expires_at")
    var expiresAt: Long,

    @SerializedName("account_key")
    var accountKey: String?
) {
    object Type {
        const val PCI_ACCESS = "pci_access_token"
    }
}

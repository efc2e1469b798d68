/*
 * Holds optional feature flags, a gated token and wallets for an open session; every field
 * defaults to null.
 */
package app.marketing

import io.parking.core.data.user.GatedToken
import io.parking.core.data.wallet.Wallet

data class OpenSessionData(
    val obriNixEnabled: Boolean? = null,
    val evChargingEnabled: Boolean? = null,
    val hasFunding: Boolean? = null,
    val token: GatedToken? = null,
    val wallets: List<Wallet>? = null
)

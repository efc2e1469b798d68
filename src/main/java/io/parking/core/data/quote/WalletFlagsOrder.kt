/*
 * Lists three wallet flags as constants in a fixed declared order.
 */
package io.parking.core.data.quote

enum class WalletFlagsOrder {
    AUTO_RECHARGE_ENABLED,
    HAS_FUNDING_SOURCE,
    RECHARGE_REQUIRED
}

/*
 * Runs as a suspend block that loads the payment methods matching the given type and then sets two
 * view-model flags from user settings. Wallets load when the type parses as Wallet, and any other
 * result loads cards.
 */
package app.zone.detail

import findparking.FindParkingViewModel as FindParkingSharedViewModel
import kotlinx.coroutines.CoroutineScope
import payment.PaymentMethodType

internal class FetchOpenSessionDataContinuation(
    private val methodType: String,
    private val viewModel: FindParkingSharedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (PaymentMethodType.fromString(methodType) == PaymentMethodType.Wallet) {
            viewModel.loadWallets()
        } else {
            viewModel.loadCards()
        }
        // Each flag is true only when its setting is both enabled and acknowledged.
        viewModel.setFilterApplied(
            viewModel.userSettingsProvider.evAutoReloadEnabled && viewModel.userSettingsProvider.evAutoReloadAcknowledgement
        )
        viewModel.setRefreshing(
            viewModel.userSettingsProvider.autoReloadEnabled && viewModel.userSettingsProvider.autoReloadAcknowledgement
        )
    }
}

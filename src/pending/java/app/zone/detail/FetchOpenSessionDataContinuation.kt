package app.zone.detail

import kotlinx.coroutines.CoroutineScope
import payment.PaymentMethodType

internal class FetchOpenSessionDataContinuation(
    private val methodType: String,
    private val viewModel: FindParkingSharedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (PaymentMethodType.isWallet(methodType)) {
            viewModel.refreshWallets()
        } else {
            viewModel.refreshCards()
        }
        viewModel.setFilterApplied(
            viewModel.userSettings.evAutoReloadEnabled && viewModel.userSettings.evAutoReloadAcknowledgement
        )
        viewModel.setRefreshing(
            viewModel.userSettings.autoReloadEnabled && viewModel.userSettings.autoReloadAcknowledgement
        )
    }
}

/*
 * Reacts to quote resources while adding time, toggling the confirm button and progress bar. On
 * success it pushes the confirm-payment screen through the fragment's navigation handler with
 * quote and session details. Visibility is restored after both success and error; a null resource
 * or other status does nothing.
 */
package app.extendsession

import android.content.Context
import android.view.View
import app.payment.methods.SessionFlowViewModel
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.reObserve

/**
 * Observer for the quote resource. Handles loading, error, and success states.
 * On success: logs the confirm event, updates shared view model, navigates to confirm payment,
 * and restores UI state.
 */
class QuoteObserver(
    private val fragment: ExtendSessionFragment,
) : (Resource<Quote>?) -> Unit {

    override fun invoke(resource: Resource<Quote>?) {
        when (resource?.status) {
            Status.LOADING -> {
                // Hides confirm and shows progress until a success or error arrives.
                fragment.buttonConfirm.visibility = View.INVISIBLE
                fragment.addTimeProgressBar.visibility = View.VISIBLE
            }
            Status.SUCCESS -> {
                // A success without data skips navigation but still restores the button below.
                resource.data?.let { quote ->
                    val sessionId = fragment.viewModel.sessionId.value
                    fragment.eventLogger.logEvent("extend_session_confirm")
                    fragment.confirmPaymentSharedViewModel.screen =
                        SessionFlowViewModel.Screen.ADD_TIME_SCREEN
                    reObserve(
                        fragment.confirmPaymentSharedViewModel.result,
                        fragment,
                        getQuoteStatusLiveData(fragment),
                    )
                    val session = fragment.viewModel.session.value
                    // Missing session fields fall back to 0 for the zone id and to empty strings
                    // for text; the space number is preferred over the plate. Casting activity to
                    // Context throws if the fragment has no activity.
                    fragment.mainNavigationEventHandler.pushConfirmPayment(
                        router = fragment.router,
                        quoteId = quote.id,
                        sessionId = sessionId,
                        zoneId = session?.zone?.id ?: 0L,
                        zoneName = session?.zone?.name.orEmpty(),
                        spaceNumberOrLpn = session?.space?.number
                            ?: session?.vehicle?.licensePlateNumber.orEmpty(),
                        zoneNumber = session?.zone?.number.orEmpty(),
                        locationTypeName = fragment.viewModel.resolveDisplayName(fragment.activity as Context),
                        isWalletOnly = quote.isWalletOnly(),
                    )
                }
                fragment.addTimeProgressBar.visibility = View.INVISIBLE
                fragment.buttonConfirm.visibility = View.VISIBLE
            }
            Status.ERROR -> {
                fragment.addTimeProgressBar.visibility = View.INVISIBLE
                fragment.buttonConfirm.visibility = View.VISIBLE
                fragment.eventLogger.logEvent("extend_session_pay_error")
                // Only a non-null error message is handed to handleQuoteErrorCode.
                resource.message?.let { handleQuoteErrorCode(fragment, it) }
            }
            else -> {}
        }
    }
}

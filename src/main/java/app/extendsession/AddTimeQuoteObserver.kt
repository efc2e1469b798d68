/*
 * Reacts to each quote resource emitted while adding time to a parking session. It toggles the
 * confirm button and progress bar and, on success, opens the controller activity. The successful
 * quote and session details from the fragment's view model go into a bundle, which the intent
 * carries under the add-time key next to the controller type. A null resource or unknown status
 * changes nothing.
 */
package app.extendsession

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.payment.methods.SessionFlowViewModel
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.reObserve
import io.parking.core.ui.activities.controller.ControllerActivity

/**
 * Observer for the quote resource in the AddTimeViewModel flow.
 * Handles loading, error, and success states. On success, logs a confirm event,
 * updates the shared view model, and launches the ControllerActivity with
 * the add-time bundle.
 */
class AddTimeQuoteObserver(
    private val fragment: ExtendSessionFragment,
) : (Resource<Quote>?) -> Unit {

    override fun invoke(result: Resource<Quote>?) {
        when (result?.status) {
            Status.LOADING -> {
                // While a quote is loading, the confirm button is hidden and the progress bar
                // shown; the success and error branches undo this.
                fragment.buttonConfirm.visibility = View.INVISIBLE
                fragment.addTimeProgressBar.visibility = View.VISIBLE
            }
            Status.SUCCESS -> {
                // A success without data skips logging and navigation but still falls through to
                // restore the button below.
                result.data?.let { quote ->
                    fragment.eventLogger.logEvent("extend_session_confirm")
                    fragment.confirmPaymentSharedViewModel.setScreen(
                        SessionFlowViewModel.Screen.ADD_TIME_SCREEN)
                    fragment.confirmPaymentSharedViewModel.result.reObserve(
                        fragment,
                        fragment.quoteStatusLiveData,
                    )
                    val bundle = Bundle().apply {
                        putLong("BUNDLE_QUOTE_ID", quote.id)
                        // Falls back to 0 when no session id has arrived yet, since setSessionId
                        // posts its value asynchronously.
                        putLong("BUNDLE_SESSION_ID", fragment.viewModel.sessionId.value ?: 0L)
                        fragment.viewModel.session.value.let {
                            putString("BUNDLE_ZONE_NUMBER", it?.zone?.number.orEmpty())
                            putString("BUNDLE_ZONE_NAME", it?.zone?.name.orEmpty())
                            putString(
                                "BUNDLE_SPACE_OR_LPN",
                                it?.space?.number ?: it?.vehicle?.licensePlateNumber.orEmpty(),
                            )
                        }
                        putBoolean("BUNDLE_IS_WALLET_ONLY", quote.isWalletOnly())
                        // requireContext throws if the fragment is no longer attached when the
                        // quote arrives.
                        putString("BUNDLE_LOCATION_TYPE", fragment.viewModel.resolveDisplayName(fragment.requireContext()))
                    }
                    fragment.startActivity(
                        Intent(fragment.context, ControllerActivity::class.java)
                            .putExtra(
                                "CONTROLLER_KEY",
                                ControllerActivity.Companion.ControllerType.ADD_TIME_CONTROLLER,
                            )
                            .putExtra("ADD_TIME_BUNDLE_KEY", bundle),
                    )
                }
                fragment.addTimeProgressBar.visibility = View.INVISIBLE
                fragment.buttonConfirm.visibility = View.VISIBLE
            }
            Status.ERROR -> {
                fragment.addTimeProgressBar.visibility = View.INVISIBLE
                fragment.buttonConfirm.visibility = View.VISIBLE
                fragment.eventLogger.logEvent("extend_session_pay_error")
                // An error without a message is logged but not passed on for handling.
                result.message?.let { fragment.handleQuoteErrorCode(it) }
            }
            else -> {}
        }
    }
}

/*
 * Handles the view state once a quote has arrived. showQuotesReceivedState logs which parts of the
 * state are present, sets the shared screen, passes the quote to showPaymentOptions, shows the
 * first payment option's total in the current scene and stops the request-quote button's loading
 * state. showPaymentOptions either starts checkout or, for a wallet-only quote whose accepted
 * methods exclude the wallet, shows an action sheet whose labels come from paymentTypeLabels.
 */
package app.ui.entry

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.transition.Scene
import app.ui.parkingsession.startCheckout
import app.ui.parkingsession.updateRateDisplay
import io.parking.core.R
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedPaymentMethods
import io.parking.core.data.quote.getAllAcceptedOfferPaymentTypes
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.quote.getOfferOptions
import io.parking.core.ui.widgets.LoadingButton
import app.payment.methods.SessionFlowViewModel
import app.util.ActionSheetItems
import app.util.FormatUtils
import java.util.Locale

/** Offers the other payment types when the quote is wallet-only but wallet is not accepted; otherwise starts checkout. */
fun CreateSessionFragment.showPaymentOptions(
    state: CreateSessionViewModel.ViewState,
    quote: io.parking.core.data.quote.Quote,
) {
    // When the quote returns no accepted methods, neither the action sheet nor checkout is
    // started.
    quote.getAcceptedPaymentMethods()?.let { paymentMethods ->
        val isWalletAccepted =
            paymentMethods.contains("WALLET"
                .lowercase(Locale.ROOT))

        var isCardInListOrAllCard = false
        PaymentOption.PaymentOptionCreditCards.entries.map { option ->
            val initialName = option.name
            isCardInListOrAllCard = isCardInListOrAllCard || paymentMethods.contains(initialName.lowercase(Locale.ROOT))
        }

        if (quote.isWalletOnly() && !isWalletAccepted)
        {
            activity?.let { activity ->
                val zoneNumber = viewModel.getVehicleName(activity)
                // Uses the initial charge of the first offer option, with a fixed fallback when it
                // has none, formatted through FormatUtils in the quote's currency.
                val charge = quote.getOfferOptions().first().offer?.initialCharge?.value ?: 20f
                val currencyCode = quote.currency
                val currency = FormatUtils.formatCurrencyFromContext(charge, currencyCode, activity)

                val actionSheet = ActionSheetItems(activity)

                // Fills the message with three values in order: the no-saved-method text, the
                // formatted charge and the name from getVehicleName.
                val message = resources?.getString(R.string.no_saved_payment_method_message, getString(R.string.no_saved_payment_method), currency, zoneNumber)
                // Because the labels are deduplicated, several non-wallet types collapse into one
                // sheet entry.
                val options = paymentTypeLabels(quote.getAllAcceptedOfferPaymentTypes())
                with(actionSheet) {
                    setTitle(resources?.getString(R.string.no_saved_payment_method_title))
                    setMessage(message)
                    setCancelButtonText(resources?.getString(R.string.close)?:null)
                    setHeaderLayout(R.layout.action_sheet_item_header_no_mini)
                    setItems(options)
                    // The tapped label, not the payment type, is passed on, together with the
                    // wallet-only flag.
                    setOnItemClickListener { _, index ->
                        onActionSelected(items[index], quote.isWalletOnly())
                    }

                    build().apply {
                        show()

                        build()
                    }
                }
            }
        }
        else {
            // Checkout gets the whole view state, not only the quote.
            startCheckout(state)
        }
    }
}

fun CreateSessionFragment.showQuotesReceivedState(state: CreateSessionViewModel.ViewState) {
    eventLogger.logEvent(
        "create_session_quote_received",
        bundleOf(
            "quote_available" to (state.quote != null),
            "rate_available" to (state.rate != null)
        )
    )
    confirmPaymentSharedViewModel.setScreen(SessionFlowViewModel.Screen.CREATE_SESSION_SCREEN)
    // The rate display and the button lookup below both use the scene that is current at this
    // point.
    val quoteScene = Scene.getCurrentScene(createSessionBinding.sceneContainer)
    state.quote?.let { quote ->
        showPaymentOptions(state, quote)
    }

    /* Charge Calculation */
    val total = state.quote!!.paymentOptions?.firstOrNull()?.total ?: 0f
    // The total comes from the first payment option, or 0 when there is none; state.quote is
    // required to be non-null here.
    updateRateDisplay(total, quoteScene)
    // The listener returns false, so touches on the root are left unconsumed.
    quoteScene?.sceneRoot?.findViewById<ViewGroup?>(R.id.root_scene)?.setOnTouchListener{ _, _ -> false}

    // Returns early when the current scene has no request-quote button, leaving its loading state
    // as it is.
    val requestQuoteButton =
        quoteScene?.sceneRoot?.findViewById<View>(R.id.qar_request_quote) as LoadingButton? ?: return
    requestQuoteButton.setLoading(false)
}

/** The action sheet's label for each accepted payment type: a wallet is topped up, any other type is picked as the preferred method. */
private fun CreateSessionFragment.paymentTypeLabels(types: List<String>): List<String> =
    types.map {
        // Only the exact lower-case "wallet" type gets the top-up label.
        if (it == "wallet") getString(R.string.adding_minutes_button_text) else getString(R.string.preferred_payment_method)
    }.distinct()

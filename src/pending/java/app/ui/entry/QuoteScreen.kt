package app.ui.entry

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.transition.Scene
import checkout.startCheckout
import checkout.updateRateDisplay
import session.create.CreateSessionFragment
import session.create.CreateSessionViewModel
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.acceptedCards
import io.parking.core.data.quote.acceptedPaymentMethods
import io.parking.core.data.quote.allAcceptedOfferPaymentTypes
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.quote.offerAcceptedCards
import io.parking.core.data.quote.offerOptions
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
    quote.acceptedPaymentMethods?.let { paymentMethods ->
        val isWalletAccepted =
            paymentMethods.contains("WALLET"
                .lowercase(Locale.ROOT))

        var isCardInListOrAllCard = false
        PaymentOption.PaymentOptionCreditCards.entries.map { option ->
            val initialName = option.name
            isCardInListOrAllCard = isCardInListOrAllCard || paymentMethods.contains(initialName.lowercase(Locale.ROOT))
        }

        if (quote.isWalletOnly && !isWalletAccepted)
        {
            activity?.let { activity ->
                val zoneNumber = viewModel.getVehicleName(requireActivity())
                val charge = quote.offerOptions.first().offer?.initialCharge?.value ?: 20f
                val currencyCode = quote.currency
                val currency = FormatUtils.formatCurrencyFromContext(charge, currencyCode, requireActivity())

                val actionSheet = ActionSheetItems(activity)

                val message = resources?.getString(R.string.no_saved_payment_method_message, getString(R.string.no_saved_payment_method), currency, zoneNumber)
                val options = paymentTypeLabels(quote.allAcceptedOfferPaymentTypes)
                with(actionSheet) {
                    setTitle(resources?.getString(R.string.no_saved_payment_method_title))
                    setMessage(message)
                    setCancelButtonText(resources?.getString(R.string.close)?:null)
                    setHeaderLayout(R.layout.action_sheet_item_header_no_mini)
                    setItemLayout(R.layout.action_sheet_item_no_mini)
                    setItems(options)
                    setOnItemSelectedListener { _, index ->

                        purchaseWalletSharedViewModel.setZone(state.selectedZone)
                        purchaseWalletSharedViewModel.setSpace(state.selectedSpace)
                        purchaseWalletSharedViewModel.setVehicle(state.selectedVehicle)
                        purchaseWalletSharedViewModel.setFlag(state.appSettings?.isWalletDefault())

                        onActionSelected(items[index] as String, quote.isWalletOnly)
                    }

                    build().apply {
                        show()

                        build()
                    }
                }
            }
        }
        else {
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
    sharedViewModel.setScreen(SessionFlowViewModel.Screen.CREATE_SESSION_SCREEN)
    val quoteScene = Scene.getCurrentScene(createSessionBinding.sceneContainer)
    state.quote?.let { quote ->
        fetchPaymentMethods(quote.acceptedCards + quote.offerAcceptedCards).addOnCompleteListener {
            showPaymentOptions(state, quote)
        }
    }

    /* Charge Calculation */
    val total = state.quote!!.paymentOptions?.firstOrNull()?.total ?: 0f
    updateRateDisplay(total = total, scene = quoteScene)
    quoteScene?.sceneRoot?.findViewById<ViewGroup?>(R.id.root_scene)?.setOnTouchListener{ _, _ -> false}

    val requestQuoteButton =
        quoteScene?.sceneRoot?.findViewById<View>(R.id.qar_request_quote) as LoadingButton? ?: return
    requestQuoteButton.isLoading =
        false
}

/*
 * Binds the fee and time widgets for the payment method the user picked. bindSelectedPayment looks
 * up the quote's option that matches the method and hands its items, its total and the quote's
 * times to bindFeeAndTimeViews. That function writes them into the FeeView and TimeView found in
 * the given view, and skips any widget it cannot find.
 */
package app.payment

import android.view.View
import io.parking.core.R
import io.parking.core.data.payments.PaymentOption
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.ui.widgets.fees.FeeView
import io.parking.core.ui.widgets.time.TimeView
import logging.Logger
import app.payment.methods.BaseConfirmPaymentController
import org.threeten.bp.OffsetDateTime
import payment.PaymentMethod

fun BaseConfirmPaymentController.bindSelectedPayment(selectedPayment: PaymentMethod) {
    val quote = viewModel.quoteLiveData.value
    val paymentOption =
        viewModel.findPaymentOption(selectedPayment, quote?.paymentOptions)

    paymentOption?.let { option ->
        view?.let { view ->
            if (quote != null) {
                bindFeeAndTimeViews(
                    quote.isWalletOnly(),
                    option,
                    quote.timezone,
                    quote.startTime,
                    quote.endTime,
                    quote.currency,
                    view,
                )
            } else {
                null
            }
        }
    } ?: run {
        // Reached whenever the let chain yields null: no matching option, no view, or no quote.
        Logger.log("No matching quote option ${selectedPayment.kind} for quote: $quote")
    }
}

fun bindFeeAndTimeViews(
    quoteIsWalletOnly: Boolean,
    paymentOption: PaymentOption,
    timezone: String,
    startTime: OffsetDateTime,
    endTime: OffsetDateTime,
    currency: String,
    view: View,
) {
    val itemList = paymentOption.items
    val feeTotal = paymentOption.total

    // Wallet-only quotes pass null instead of the option total, so the fee view receives the items
    // but no total.
    if (quoteIsWalletOnly) {
        view.findViewById<FeeView>(R.id.total_fee)?.setFees(
            currency,
            itemList,
            null,
        )
    } else {
        view.findViewById<FeeView>(R.id.total_fee)?.setFees(
            currency,
            itemList,
            feeTotal,
        )
    }

    view.findViewById<TimeView>(R.id.time_view)?.setTimezone(timezone)
    view.findViewById<TimeView>(R.id.time_view)?.setStartTime(startTime)
    view.findViewById<TimeView>(R.id.time_view)?.setEndTime(endTime)
}

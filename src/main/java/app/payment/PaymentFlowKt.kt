/*
 * Extension functions on BaseConfirmPaymentController drive the confirm-and-pay step. They start
 * or extend a parking session, react to its result and then leave the screen.
 * startPaymentConfirmation picks how the session starts and observes the result. On success it
 * plays a branding animation for the card network, and when that animation ends it calls
 * completeSessionPayment. On error it shows a message, offers the cancel dialog, or falls back to
 * observeSessionResult. Both confirmation prompts go through showConfirmDialog, which runs its
 * action only from the positive button.
 */
package app.payment

import io.parking.core.R
import app.analytics.logInitialPurchase
import app.notification.NotificationConfig
import app.payment.methods.BaseConfirmPaymentController
import app.payment.methods.BaseConfirmPaymentController.PaymentErrorType
import extensions.playSensoryVideo
import app.session.order.handleSuccessfulPayment
import app.analytics.logErrorEvent
import cuelisteners.CueCompletionListener
import cuelisteners.CuePreparedListener
import dialog.AlertDialogBuilder
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.sylatix.sonic.widget.SonicView
import com.visa.SensoryBrandingView
import sonic.CueType
import sonic.CueEnvironment
import logging.Logger as AppLogger
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.quote.getSupportedAcceptedCards
import io.parking.core.data.session.Session
import payment.PaymentMethod

/**
 * Loads the active session and treats it as the payment's outcome. It is the fallback when a 4xx
 * error message matches no known error type. A success with no session data is shown as a failed
 * payment.
 */
internal fun BaseConfirmPaymentController.observeSessionResult() {
    val sessionLiveData = viewModel.loadActiveSession()

    sessionLiveData.observe(this) { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                val session = resource.data ?: run {
                    showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                    return@observe
                }
                eventLogger.logInitialPurchase(session)
                viewModel.setLastUsedCard(session.card?.id)
                paymentSharedViewModel.reset()
                viewModel.notifySessionCreated(session.id)
                // The observer is detached after a final SUCCESS or ERROR, so later emissions
                // cannot log the purchase or notify the view model again. Other statuses fall to
                // the else branch and keep it attached.
                sessionLiveData.removeObservers(this@observeSessionResult)
            }
            Status.ERROR -> {
                showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                sessionLiveData.removeObservers(this@observeSessionResult)
            }
            else -> Unit
        }
    }
}

internal fun BaseConfirmPaymentController.finishPaymentFlow() {
    // Outside quick park, the active-sessions flag decides the exit: true finishes the whole
    // activity, false pops only this controller.
    if (!args.getBoolean("BUNDLE_FROM_QUICK_PARK")) {
        if (args.getBoolean("BUNDLE_FROM_ACTIVE_SESSIONS")) {
            activity?.finish()
        } else {
            popController()
        }
        return
    }

    // In quick park, the vehicle-select screen is pushed with the quote's vehicle id. If there is
    // no quote, nothing is pushed and the controller is only popped.
    viewModel.quoteLiveData.value?.let {
        mainNavigationEventHandler.pushVehicleSelect(
            router,
            vehicleId = it.vehicleId?.toLong(),
            plate = null,
            isNewSession = false,
            isVehicleAlreadyFlagged = false
        )
    }
    popController()
}

internal fun BaseConfirmPaymentController.confirmCancelPayment() {
    // If resources are unavailable, no dialog is shown at all.
    val title = resources?.getString(R.string.cancel_payment) ?: return
    val message = resources?.getString(R.string.cancel_payment_message) ?: return

    // Quick park only pops on confirm. Other flows first clear the shared confirm-payment state
    // and give it the current quote, so the screen underneath can reuse that quote.
    if (args.getBoolean("BUNDLE_IS_QUICK_PARK")) {
        showConfirmDialog(title, message) {
            popController()
        }
    } else {
        showConfirmDialog(title, message) {
            confirmPaymentSharedViewModel.reset()
            confirmPaymentSharedViewModel.quote = viewModel.quoteLiveData.value
            popController()
        }
    }
}

/**
 * Runs after the success animation ends and repeats the success steps of observeSessionResult. It
 * also posts the session id to the shared view model when the quote is wallet-only.
 */
internal fun BaseConfirmPaymentController.completeSessionPayment(session: Session) {
    eventLogger.logInitialPurchase(session)
    viewModel.setLastUsedCard(session.card?.id)
    paymentSharedViewModel.reset()
    // With no quote loaded, the wallet-only check is skipped and no session id is posted.
    viewModel.quoteLiveData.value?.let { quote ->
        if (quote.isWalletOnly()) {
            confirmPaymentSharedViewModel.postSessionId(session.id)
        }
    }
    viewModel.notifySessionCreated(session.id)
}

/** Adds a card to pay with: the card form, which hands the new card back to the checkout. */
fun BaseConfirmPaymentController.openAddCard() =
    mainNavigationEventHandler.openPaymentMethods(router, viewModel.selectedQuoteId,
        viewModel.quoteLiveData.value?.getSupportedAcceptedCards()?.toString(), true, false, false)

/** The other ways to pay: the payment selection list. */
fun BaseConfirmPaymentController.openOtherPaymentOptions() = launchWalletCheckout()

/** Asks to confirm charging [amount] before [action] pays. */
fun BaseConfirmPaymentController.confirm(amount: String, action: () -> Unit) =
    showConfirmDialog(getString(R.string.confirm_charge_title), getString(R.string.confirm_charge_message, amount), action)

/**
 * Only a positive button is set, so action runs only when the user taps yes. The builder needs
 * activity to be an AppCompatActivity.
 */
internal fun BaseConfirmPaymentController.showConfirmDialog(
    title: String,
    message: String,
    action: () -> Unit
) {
    AlertDialogBuilder(activity as AppCompatActivity).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(R.string.yes) { _, _ -> action.invoke() }
        create().show()
    }
}

internal fun BaseConfirmPaymentController.startPaymentConfirmation(paymentMethod: PaymentMethod?) {
    // The session is started in this order of priority. A chosen payment method comes first. A
    // stored validation code is used only when there is no method. A plain start is used when
    // there is neither.
    val sessionLiveData = paymentMethod?.let { viewModel.startSessionWithPayment(it) }
        ?: viewModel.validationCode?.let { viewModel.startSessionWithCode(it) }
        ?: viewModel.startSession()

    sessionLiveData.observe(this) { resource ->
        when (resource?.status) {
            Status.SUCCESS -> {
                resource.data?.let { session ->
                    // Each card network plays its own branding animation before the payment completes.
                    when {
                        // String?.equals is case-sensitive and is false for a null card type. For
                        // example, "Mastercard" or a missing card goes to the else branch.
                        // Mastercard hides the other views, prepares the cue, plays it on the
                        // sonic view once prepared, and completes the payment when it finishes.
                        // The status ints are ignored.
                        session.card?.type.equals("mastercard") -> {
                            view?.findViewById<SensoryBrandingView>(R.id.checkmark)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout>(R.id.checkout_container)?.visibility = View.GONE
                            view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.VISIBLE

                            sonic.playCue(
                                CueType.SOUND_AND_ANIMATION,
                                "checkout",
                                CueEnvironment.PRODUCTION,
                                sonicMerchant,
                                context = activity as Context,
                                listener = object : CuePreparedListener {
                                    override fun onPrepared(status: Int) {
                                        sonic.playOnView(view?.findViewById<SonicView>(R.id.sonic_view), object : CueCompletionListener {
                                            override fun onComplete(status: Int) = completeSessionPayment(session)
                                        })
                                    }
                                }
                            )
                        }

                        // Discover and Diners show the checkout container and play a video into
                        // video_view, then complete the payment. If video_view is missing,
                        // completeSessionPayment is never called.
                        session.card?.type.equals("discover") ||
                            session.card?.type.equals("diners") -> {
                            view?.findViewById<SensoryBrandingView>(R.id.checkmark)?.visibility = View.GONE
                            view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout>(R.id.checkout_container)?.visibility = View.VISIBLE
                            view?.findViewById<VideoView>(R.id.video_view)?.let { videoView ->
                                videoView.playSensoryVideo(activity) {
                                    completeSessionPayment(session)
                                }
                            }
                        }

                        else -> {
                            // Any other card shows the checkmark, and handleSuccessfulPayment
                            // completes the payment through its callback.
                            view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout>(R.id.checkout_container)?.visibility = View.GONE
                            view?.findViewById<SensoryBrandingView>(R.id.checkmark)?.let { checkmarkView ->
                                checkmarkView.handleSuccessfulPayment(
                                    activity,
                                    session.card
                                ) {
                                    completeSessionPayment(session)
                                }
                            }
                        }
                    }
                }
            }

            // Every error is logged and reported first. Only codes from 400 to 499 are matched
            // against the message; a null code is outside the range. For example, 402 with the
            // card-declined message shows that message, while 503 shows the generic error. An
            // expired quote opens the cancel dialog instead of an error. An unknown 4xx message
            // checks whether a session exists anyway.
            Status.ERROR -> {
                AppLogger.error("Create session confirm pay error: ${resource.message}")
                eventLogger.logErrorEvent("create_session_confirm_pay_error", resource)

                when {
                    resource.error?.code in 400..499 -> {
                        when (resource.message) {
                            PaymentErrorType.AUTO_RECHARGE.errorType ->
                                showError(PaymentErrorType.AUTO_RECHARGE.errorString)

                            PaymentErrorType.BLACKLIST_ACCOUNT.errorType ->
                                showError(PaymentErrorType.BLACKLIST_ACCOUNT.errorString)

                            PaymentErrorType.CARD_DECLINED.errorType ->
                                showError(PaymentErrorType.CARD_DECLINED.errorString)

                            PaymentErrorType.DUPLICATE_TRANSACTION.errorType ->
                                showError(PaymentErrorType.DUPLICATE_TRANSACTION.errorString)

                            PaymentErrorType.INVALID_CARD_ADDRESS.errorType ->
                                showError(PaymentErrorType.INVALID_CARD_ADDRESS.errorString)

                            PaymentErrorType.INVALID_EXPIRATION_DATE.errorType ->
                                showError(PaymentErrorType.INVALID_EXPIRATION_DATE.errorString)

                            PaymentErrorType.INVALID_CARD_NUMBER.errorType ->
                                showError(PaymentErrorType.INVALID_CARD_NUMBER.errorString)

                            PaymentErrorType.INVALID_CARD_TYPE.errorType ->
                                showError(PaymentErrorType.INVALID_CARD_TYPE.errorString)

                            PaymentErrorType.REPARK_LOCKOUT.errorType ->
                                showError(PaymentErrorType.REPARK_LOCKOUT.errorString)

                            PaymentErrorType.QUOTE_EXPIRED.errorType ->
                                confirmCancelPayment()

                            else -> observeSessionResult()
                        }
                    }

                    else -> showGenericError()
                }
            }

            else -> Unit
        }
    }
}

/**
 * Only the first payment option is looked at; if there is none, nothing happens. Three cases
 * follow. Total 5.0 with no method shows the no-payment warning and stops. Total 0.0 with
 * "validation" among the accepted methods forces CARD even when no method was chosen. Total 0.0
 * without validation and with no method leaves kind null and returns silently.
 */
internal fun BaseConfirmPaymentController.onPayButtonClick(
    sessionId: Long,
    quote: Quote,
    paymentMethod: PaymentMethod.PaymentKind?,
    paymentId: String?,
    view: View
) {
    val paymentOption = quote.paymentOptions
        ?.firstOrNull()
        ?: return

    val effectivePaymentMethod = if (paymentMethod == null && paymentOption.total > 0.0f) {
        // An empty warning text is shown if resources are unavailable.
        showNotification(NotificationConfig.warning(resources?.getString(R.string.no_payment) ?: ""))
        return
    } else {
        paymentMethod
    }

    val kind = when {
        paymentOption.total <= 0.0f && paymentOption.paymentMethods.contains("validation") ->
            PaymentMethod.PaymentKind.CARD

        else -> effectivePaymentMethod
    }

    kind ?: return

    // The extended session is handled by the controller's shared sessionResourceObserver, not by
    // the branching in startPaymentConfirmation.
    viewModel.extendSession(sessionId, kind, paymentId)
        .observe(this, sessionResourceObserver)
}

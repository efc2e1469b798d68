package app.payment

import io.parking.core.R
import app.analytics.logErrorEvent
import app.analytics.logInitialPurchase
import app.notification.NotificationConfig
import app.payment.methods.BaseConfirmPaymentController
import app.payment.methods.BaseConfirmPaymentController.PaymentErrorType
import app.session.order.playSuccessVideo
import app.session.order.showVisaBrandingThen
import dialog.AlertDialogBuilder
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.sylatix.sonic.widget.SonicView
import com.visa.SensoryBrandingView
import sonic.CueType
import sonic.SonicEnvironment
import logging.Logger as AppLogger
import io.parking.core.data.Status
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.session.Session
import payment.PaymentMethod

internal fun BaseConfirmPaymentController.observeSessionResult() {
    val sessionLiveData = viewModel.loadActiveSession()

    sessionLiveData.observe(this) { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                val session = resource.data ?: run {
                    showError(PaymentErrorType.PAYMENT_FAILED.errorString)
                    return@observe
                }
                logInitialPurchase(eventLogger, session)
                viewModel.setLastUsedCard(session.card?.id)
                paymentSharedViewModel.resetState()
                viewModel.notifySessionCreated(session.id)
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
    if (!args.getBoolean("BUNDLE_FROM_QUICK_PARK")) {
        if (args.getBoolean("BUNDLE_FROM_ACTIVE_SESSIONS")) {
            activity?.finish()
        } else {
            popScreen()
        }
        return
    }

    viewModel.quoteLiveData.value?.let {
        mainNavigationEventHandler.pushZoneVehicle(
            router,
            zoneId = args.getLong("BUNDLE_ZONE_ID"),
            vehicleId = it.vehicleId?.toLong(),
            replace = false
        )
    }
    popScreen()
}

internal fun BaseConfirmPaymentController.confirmCancelPayment() {
    val title = resources?.getString(R.string.cancel_payment) ?: return
    val message = resources?.getString(R.string.cancel_payment_message) ?: return

    if (args.getBoolean("BUNDLE_IS_QUICK_PARK")) {
        showConfirmDialog(title, message) {
            popScreen()
        }
    } else {
        showConfirmDialog(title, message) {
            confirmPaymentViewModel.resetPayment()
            confirmPaymentViewModel.setQuote(viewModel.quoteLiveData.value)
            popScreen()
        }
    }
}

internal fun BaseConfirmPaymentController.completeSessionPayment(session: Session) {
    logInitialPurchase(eventLogger, session)
    viewModel.setLastUsedCard(session.card?.id)
    paymentSharedViewModel.resetState()
    viewModel.quoteLiveData.value?.let { quote ->
        if (quote.isWalletOnly) {
            confirmPaymentViewModel.payWithWallet(session.id)
        }
    }
    viewModel.notifySessionCreated(session.id)
}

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
    val sessionLiveData = paymentMethod?.let { viewModel.startSessionWithPayment(it) }
        ?: viewModel.validationCode?.let { viewModel.startSessionWithCode(it) }
        ?: viewModel.startSession()

    sessionLiveData.observe(this) { resource ->
        when (resource?.status) {
            Status.SUCCESS -> {
                resource.data?.let { session ->
                    // Each card network plays its own branding animation before the payment completes.
                    when {
                        session.card?.type.equals("mastercard") -> {
                            view?.findViewById<SensoryBrandingView>(R.id.checkmark)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout>(R.id.checkout_container)?.visibility = View.GONE
                            view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.VISIBLE

                            cueManager.showCue(
                                CueType.SOUND_AND_ANIMATION,
                                "checkout",
                                SonicEnvironment.PRODUCTION,
                                sonicMerchant,
                                context = activity as Context
                            ) {
                                cueManager.presentCheckout(view?.findViewById<SonicView>(R.id.sonic_view)) {
                                    completeSessionPayment(session)
                                }
                            }
                        }

                        session.card?.type.equals("discover") ||
                            session.card?.type.equals("diners") -> {
                            view?.findViewById<SensoryBrandingView>(R.id.checkmark)?.visibility = View.GONE
                            view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout>(R.id.checkout_container)?.visibility = View.VISIBLE
                            view?.findViewById<VideoView>(R.id.video_view)?.let { videoView ->
                                playSuccessVideo(videoView, activity) {
                                    completeSessionPayment(session)
                                }
                            }
                        }

                        else -> {
                            view?.findViewById<SonicView>(R.id.sonic_view)?.visibility = View.GONE
                            view?.findViewById<RelativeLayout>(R.id.checkout_container)?.visibility = View.GONE
                            view?.findViewById<SensoryBrandingView>(R.id.checkmark)?.let { checkmarkView ->
                                showVisaBrandingThen(
                                    checkmarkView,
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

            Status.ERROR -> {
                AppLogger.error("Create session confirm pay error: ${resource.message}")
                logErrorEvent(eventLogger, "create_session_confirm_pay_error", resource)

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
        showNotification(NotificationConfig.presets.warning(resources?.getString(R.string.no_payment) ?: ""))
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

    viewModel.extendSession(sessionId, kind, paymentId)
        .observe(this, sessionLiveData)
}

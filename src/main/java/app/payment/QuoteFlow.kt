/*
 * Chooses and applies the default payment method for a quote on the confirm screen.
 * updatePaymentFlow is the entry point: a fully validated quote only sets the pay label, and any
 * other quote goes to Google Pay, the wallet path or the card path. The wallet path falls back to
 * the card path when no wallet qualifies or loading fails. The Google Pay, wallet and card paths
 * end in refreshPaymentState, which redraws the selector, the button and the offer banner. The
 * loaders store results in the controller's cards and wallets fields and the selection in
 * paymentSharedViewModel, which refreshPaymentState and the offer check then read.
 */
package app.payment

import android.view.View
import android.widget.TextView
import io.parking.core.R
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.isMissingBillingInfo
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.getAcceptedPaymentMethods
import io.parking.core.data.quote.getOfferOptions
import io.parking.core.data.quote.getValidWallets
import io.parking.core.data.quote.isFullyValidated
import io.parking.core.data.quote.isWalletOnly
import io.parking.core.data.reObserve
import io.parking.core.data.wallet.Wallet
import io.parking.core.utils.NotificationQueue
import app.payment.methods.BaseConfirmPaymentController
import payment.PaymentMethod
import app.session.payments.CardPaymentMethod
import app.session.payments.GooglePayPaymentMethod
import app.session.payments.WalletPaymentMethod
import app.util.decapitalize
import java.util.Locale

fun BaseConfirmPaymentController.attemptLoadCreditCards() {
    // Each resource emitted by viewModel.cards, with this controller as lifecycle owner, goes to
    // onCreditCardsLoaded.
    viewModel.cards.reObserve(this) { cardListResource ->
        onCreditCardsLoaded(cardListResource)
    }
}

private fun BaseConfirmPaymentController.onCreditCardsLoaded(cardListResource: Resource<List<Card>>) {
    when (cardListResource.status) {
        // On error the cards field keeps its previous contents, so the UI is refreshed against
        // whatever was loaded before.
        Status.ERROR -> {
            refreshPaymentState()
        }
        Status.SUCCESS -> {
            val acceptedPaymentMethods =
                viewModel.quoteLiveData.value?.getAcceptedPaymentMethods()
            // cards holds every loaded card, unfiltered, and refreshPaymentState uses it to decide
            // whether the user has no cards.
            cards = cardListResource.data ?: emptyList()
            // Card types are lowercased with Locale.ROOT before matching the accepted methods, so
            // type VISA matches an accepted visa. If the quote has no accepted list, no card
            // passes and none is selected.
            val filteredCards =
                cardListResource.data?.filter { card ->
                    acceptedPaymentMethods?.contains(card.type.lowercase(Locale.ROOT)) ?: false
                }
            // Prefer the last used card when one is known
            val sortedCards = filteredCards?.filter { card ->
                val lastUsedCard = viewModel.lastUsedCard
                lastUsedCard == null || card.id == lastUsedCard
            }
            // Example: with lastUsedCard null every filtered card passes and the first is chosen.
            // With lastUsedCard 7 the card with id 7 wins, or, if no filtered card has id 7, the
            // list is empty and the first filtered card is used.
            val defaultCard =
                if (sortedCards.isNullOrEmpty()) {
                    filteredCards?.firstOrNull()
                } else {
                    sortedCards.firstOrNull()
                }
            defaultCard?.let { card ->
                paymentSharedViewModel.setSelectedPaymentMethod(
                    CardPaymentMethod(card),
                )
                // Besides being selected, the card is stored in the shared view model, where
                // isMissingCardBillingInfo reads it.
                paymentSharedViewModel.setCard(card)
            }
            refreshPaymentState()
        }
        else -> {}
    }
}

fun BaseConfirmPaymentController.resetPaymentSelection() {
    // Selects Google Pay and turns off the stored preference, so a later updatePaymentFlow call no
    // longer takes the Google Pay branch on its own.
    paymentSharedViewModel.setSelectedPaymentMethod(GooglePayPaymentMethod(""))
    NotificationQueue(sharedPreferences).setGoogleIsPreferredPaymentMethod(false)
    refreshPaymentState()
}

fun BaseConfirmPaymentController.attemptLoadPreferredWallet() {
    // Valid wallet ids are read once here, before loading, so the callback filters against the
    // quote as it was at this call.
    val validWallets = viewModel.quoteLiveData.value?.getValidWallets() ?: emptyList()
    viewModel.loadWallets().reObserve(this) { walletResource ->
        onWalletsLoaded(validWallets, walletResource)
    }
}

private fun BaseConfirmPaymentController.onWalletsLoaded(validWalletIds: List<Long>, walletResource: Resource<List<Wallet>>) {
    if (walletResource.status == Status.SUCCESS) {
        wallets = (
            walletResource.data?.filter { wallet ->
                if (validWalletIds.isNotEmpty()) {
                    validWalletIds.contains(wallet.id)
                } else {
                    wallet.card != null || wallet.paypal_id != null || wallet.thirdParty != null
                }
            } ?: emptyList()
        )
        // The first qualifying wallet becomes both the selection and the shared wallet. If none is
        // left, the card path runs instead.
        if (wallets.isNotEmpty()) {
            wallets.firstOrNull()?.let { wallet ->
                paymentSharedViewModel.setSelectedPaymentMethod(WalletPaymentMethod(wallet))
                paymentSharedViewModel.updateWallet(wallet)
            }
            refreshPaymentState()
        } else {
            attemptLoadCreditCards()
        }
    } else if (walletResource.status == Status.ERROR) {
        // A wallet load error falls back to the card path. Statuses other than success and error
        // are ignored.
        attemptLoadCreditCards()
    }
}

fun BaseConfirmPaymentController.setContinueButtonText() {
    confirmButton.buttonText = getString(R.string.pay)
}

fun BaseConfirmPaymentController.updatePaymentFlow(quote: Quote?) {
    // A missing quote counts as neither validated nor wallet-only.
    val isValidated = quote?.isFullyValidated() ?: false
    if (isValidated) {
        setContinueButtonText()
    } else {
        val isWallet = quote?.isWalletOnly() ?: false
        if (isWallet) {
            // A wallet-only quote with no option carrying wallet items gets no loader, so
            // refreshPaymentState is not reached from here.
            val hasWalletOption =
                quote?.paymentOptions?.firstOrNull {
                    it.walletItems?.isNotEmpty() ?: false
                } != null
            if (hasWalletOption) {
                attemptLoadPreferredWallet()
            }
        } else {
            // Google Pay offered by the first payment option of the quote
            val googlePayMethod =
                quote
                    ?.paymentOptions
                    ?.firstOrNull()
                    ?.paymentMethods
                    ?.firstOrNull {
                        // Compares the method names of the first option only against the
                        // lowercased string form of PaymentKind.GOOGLEPAY.
                        it == PaymentMethod.PaymentKind.GOOGLEPAY.toString().lowercase(Locale.ROOT)
                    }
            val googlePayEnabled = NotificationQueue(sharedPreferences).isGoogleIsPreferredPaymentMethod

            // Google Pay is chosen only when the first option offers it and the stored preference
            // is on. If either is missing, the flow takes the wallet or card path.
            if (googlePayMethod != null && googlePayEnabled) {
                resetPaymentSelection()
            } else {
                if (quote
                        ?.paymentOptions
                        ?.firstOrNull {
                            it.walletItems?.isNotEmpty() ?: false
                        } != null
                ) {
                    attemptLoadPreferredWallet()
                } else {
                    attemptLoadCreditCards()
                }
            }
        }
    }
}

/**
 * Decides whether to show the banner for other offers at this location. It returns false when
 * there is no quote, when the quote has a single option and the user has cards, or when the live
 * quote is wallet-only. Otherwise the bundle flag must be set, either nothing is selected or there
 * are no cards, and the quote must have offer options.
 */
fun BaseConfirmPaymentController.shouldShowMultipleWalletOffers(
    quote: Quote?,
    noCards: Boolean,
): Boolean {
    if (quote == null) {
        return false
    }
    // The wallet-only check reads the live quote rather than the quote parameter.
    val quoteIsWalletOnly = viewModel.quoteLiveData.value?.isWalletOnly() ?: false
    if ((quote.paymentOptions?.size == 1 && !noCards) || quoteIsWalletOnly) {
        return false
    }
    return args.getBoolean("BUNDLE_SHOW_MULTIPLE_WALLET_OFFERS") &&
        (paymentSharedViewModel.selectedMethod.value == null || noCards) &&
        quote.getOfferOptions().isNotEmpty()
}

/**
 * True only while auto-confirm is pending, the selected item is a card and that card lacks billing
 * info.
 */
val BaseConfirmPaymentController.isMissingCardBillingInfo: Boolean
    get() =
        isAutoConfirmPending &&
            paymentSelector.paymentItem?.kind == PaymentMethod.PaymentKind.CARD &&
            paymentSharedViewModel.card.value?.isMissingBillingInfo() == true

fun BaseConfirmPaymentController.refreshPaymentState() {
    // Cleared first so the loading flag also drops when the method returns early for a validated
    // quote.
    viewModel.walletLoading.postValue(false)
    val isValidated = viewModel.quoteLiveData.value?.isFullyValidated() ?: false
    if (isValidated) {
        setContinueButtonText()
        return
    }
    val view = this.view
    val quoteIsWalletOnly = viewModel.quoteLiveData.value?.isWalletOnly() ?: false
    val validWallets = viewModel.quoteLiveData.value?.getValidWallets() ?: emptyList()
    // Example: a wallet-only quote with no valid wallet ids gives noCards true even if cards were
    // loaded. A normal quote with an empty cards field also gives true.
    val noCards =
        (quoteIsWalletOnly && (validWallets.isEmpty())) ||
            (!quoteIsWalletOnly && cards.isEmpty())
    if (noCards) {
        val addPaymentString = R.string.addPayment
        val addLicensePlateString = R.string.addLicensePlate
        if (quoteIsWalletOnly) {
            // For wallet-only quotes, the selector stays visible and the label stays unchanged
            // when a method is already selected.
            if (paymentSharedViewModel.selectedMethod.value == null) {
                paymentSelector.visibility = View.GONE
                confirmButton.buttonText = (
                    getString(
                        if (quoteIsWalletOnly) addLicensePlateString else addPaymentString,
                    )
                )
            }
        } else {
            paymentSelector.visibility = View.GONE
            confirmButton.buttonText = (
                getString(
                    if (quoteIsWalletOnly) addLicensePlateString else addPaymentString,
                )
            )
        }
    }
    if (quoteIsWalletOnly) {
        // Wallet-only quotes go straight on to payment after the UI updates above, whether or not
        // noCards is set.
        proceedWithPayment()
    }
    if (shouldShowMultipleWalletOffers(
            viewModel.quoteLiveData.value,
            noCards,
        )
    ) {
        newWallet.visibility = View.VISIBLE
        val titleView: TextView = newWallet.findViewById(R.id.tvTitle)
        // The title embeds the bundle's location type passed through decapitalize. With no view
        // attached, the text is set to null.
        titleView.text = view?.resources?.getString(
            R.string.more_parking_types_are_available_at_this_location,
            args.getString("BUNDLE_LOCATION_TYPE")?.decapitalize(),
        )
    } else {
        newWallet.visibility = View.GONE
    }
}

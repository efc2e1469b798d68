package app.payment.methods

/**
 * Resolves the payment action to take from the given flags.
 *
 * @return the payment action to take
 */
fun resolveState(
    hasNoteRequirements: Boolean,
    canSafelySkipSigning: Boolean,
    managedZoneSelected: Boolean
): PaymentSelectionController.PaymentAction {
    // Note requirements matter only when signing can be skipped. Both flags false has no defined
    // action and is logged as an error.
    return when {
        managedZoneSelected && canSafelySkipSigning -> {
            if (hasNoteRequirements) {
                PaymentSelectionController.PaymentAction.ADD_CARD
            } else {
                PaymentSelectionController.PaymentAction.SHOW_OPTIONS
            }
        }

        !managedZoneSelected && canSafelySkipSigning -> {
            if (hasNoteRequirements) {
                PaymentSelectionController.PaymentAction.SHOW_ERROR
            } else {
                PaymentSelectionController.PaymentAction.ADD_WALLET
            }
        }

        managedZoneSelected && !canSafelySkipSigning -> {
            PaymentSelectionController.PaymentAction.ADD_CARD
        }

        // Any other combination is treated as an error
        else -> {
            timber.log.Timber.e("Showing error for undefined state")
            PaymentSelectionController.PaymentAction.SHOW_ERROR
        }
    }
}

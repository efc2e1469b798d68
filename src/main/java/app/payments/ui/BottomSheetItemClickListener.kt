/*
 * Turns a bottom sheet selection into a payment choice by looking up the selected index in the
 * given items and passing that entry to the controller.
 */
package app.payments.ui

import app.util.ActionSheetItems
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetItemClickListener(
    private val fragment: ListingController,
    private val items: ActionSheetItems
) : (BottomSheetDialog, Int) -> Unit {
    fun onOptionSelected(dialog: BottomSheetDialog, selected: Int) {
        // The index is used as given, so an index outside items throws instead of selecting
        // nothing.
        val paymentOption = items.items[selected]
        fragment.selectPaymentOption(paymentOption)
    }

    override fun invoke(bottomSheetDialog: BottomSheetDialog, selected: Int) {
        onOptionSelected(bottomSheetDialog, selected)
    }
}

package app.util

import androidx.lifecycle.ViewModel

/** Carries the index of the option picked in a [BottomSheetOptions] sheet back to the screen that opened it, once. */
class BottomSheetOptionsViewModel : ViewModel() {
    /**
     * Receives the text resource id of the option whose row was tapped.
     */
    val selectedOption = SingleLiveEvent<Int>()
}

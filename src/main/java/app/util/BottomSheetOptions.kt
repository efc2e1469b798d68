/*
 * Shows a list of icon-and-text rows built in code from the Option values passed in the fragment
 * arguments. newInstance stores the list under OPTIONS, and onCreateView reads it back. On a tap,
 * the row writes the option's string resource id into the activity-scoped
 * BottomSheetOptionsViewModel and dismisses the sheet. The opening screen tells options apart by
 * that string id, so two options with the same text look the same to it.
 */
package app.util

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

/** A bottom sheet listing options (icon and text); the picked index goes to the activity's [BottomSheetOptionsViewModel]. */
class BottomSheetOptions : BottomSheetDialogFragment() {

    @Parcelize
    data class Option(@DrawableRes val icon: Int, @StringRes val text: Int) : Parcelable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16dp in pixels, for example 42 px at density 2.625. It is used for the icon gap and the
        // row padding.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // An arguments bundle without an OPTIONS entry yields an empty sheet rather than a crash.
        val options = BundleCompat.getParcelableArrayList(requireArguments(), OPTIONS, Option::class.java).orEmpty()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        options.forEach { option ->
            list.addView(TextView(context).apply {
                setText(option.text)
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, 0, 0, 0)
                compoundDrawablePadding = padding
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // Scoped to the activity, so the screen that opened the sheet shares this view
                    // model. The value is set before dismiss runs.
                    ViewModelProvider(requireActivity())[BottomSheetOptionsViewModel::class.java].selectedOption.value = option.text
                    dismiss()
                }
            })
        }
        return list
    }

    companion object {
        private const val OPTIONS = "OPTIONS"

        fun newInstance(options: ArrayList<Option>) = BottomSheetOptions().apply {
            arguments = Bundle().apply { putParcelableArrayList(OPTIONS, options) }
        }
    }
}

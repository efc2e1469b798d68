package io.parking.core.utils

import android.content.Context
import androidx.core.content.ContextCompat
import io.parking.core.R

/** The colour of the toolbar's icons: commercial zones have their own. */
object ToolbarTint {
    fun getToolbarTintColor(context: Context, isCommercial: Boolean): Int =
        ContextCompat.getColor(context, if (isCommercial) R.color.colorCommercial else R.color.colorPrimary)
}

/*
 * Rebuilds a vertical list of text lines from a quote's line items, each amount formatted in the
 * given currency, with an optional total line last.
 */
package io.parking.core.ui.widgets.fees

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.util.FormatUtils
import app.util.formatForDisplay
import io.parking.core.R
import io.parking.core.data.lineitem.LineItem

/** A quote's fees: one line per item (its type and amount) and, when given, the total. */
class FeeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setFees(currency: String, items: List<LineItem>, total: Float?) {
        // Clears the earlier lines so each call replaces the list rather than adding to it.
        removeAllViews()
        // A type such as PARKING_FEE becomes PARKING FEE before display formatting.
        items.forEach { addLine(it.type.replace('_', ' ').formatForDisplay(), it.amount, currency) }
        total?.let { addLine(context.getString(R.string.fee_total), it, currency) }
    }

    private fun addLine(label: String, amount: Float, currency: String) {
        addView(TextView(context).apply {
            text = context.getString(R.string.fee_line, label, FormatUtils.formatCurrencyFromContext(amount, currency, context))
        })
    }
}

/*
 * Renders an ordered list of detail rows into an inflated container, choosing a row layout and a
 * formatter for each ItemType. setDetailItems first empties the container, then walks the items in
 * order, skips null items and items whose data is null, and casts each data value to the shape its
 * type expects. TITLE writes straight into a label outside the container, so that label is not
 * reset by a later call unless a new title arrives. TIME, FEE and STRING rows use the shared entry
 * layout, while TOTAL uses a separate total layout labelled with the total_price string.
 */
package io.parking.core.ui.widgets.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.formatCurrencyFromContext
import app.util.formatDateTime
import io.parking.core.R
import rows.DetailRowView
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * View responsible for the rendering of Fees, Times & un-marked Strings.
 */
class DetailsView : LinearLayout {

    /**
     * Assigned in both constructors right after inflation; it is the only view that setDetailItems
     * clears.
     */
    lateinit var feesContainer: LinearLayout

    /**
     * Both constructors inflate the same layout so the container lookup succeeds whichever one is
     * used.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.parking_details, this)

        feesContainer = findViewById(R.id.item_container)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.parking_details, this)

        feesContainer = findViewById(R.id.item_container)
    }

    /** Data class to define a type & details for that [ItemType]. */
    data class DetailItem(
        val type: ItemType,
        val data: Any?
    )

    /** Data class for a titled time in the given timezone. */
    data class TimeItem(
        val title: String,
        val time: OffsetDateTime,
        val timezone: String
    )

    /** Define strong type for marked fees for the given [amount] & [currencyCode]. */
    data class FeeItem(
        val amount: Float,
        val currencyCode: String
    )

    /** Enum for various rendering types for a [DetailItem]. */
    enum class ItemType {
        /**
         * Each type expects a specific data shape: TITLE a String, STRING a Pair of two Strings,
         * TIME a TimeItem, FEE a Pair of String and FeeItem, and TOTAL a FeeItem.
         */
        TITLE,
        TIME,
        FEE,
        STRING,
        TOTAL
    }

    /**
     * Handles the rendering for the various categories of [DetailItem]'s
     * satisfying the incoming [items].
     */
    fun setDetailItems(items: List<DetailItem?>) {
        // Removing the old rows first keeps repeated calls from stacking duplicate rows.
        feesContainer.removeAllViews()

        items.forEach {
            it?.let { item ->
                item.data?.let {
                    when (item.type) {
                        ItemType.TITLE -> {
                            findViewById<TextView>(R.id.car_types_label).text = item.data as String
                        }
                        ItemType.STRING -> {
                            DetailRowView(context, R.layout.parking_details_entry).apply {
                                // A data value that is not a Pair fails here with
                                // ClassCastException, while wrong element types only fail when
                                // first or second is used, since generic arguments are not
                                // checked.
                                val data = item.data as Pair<String, String>
                                bind(data.first, data.second)
                                feesContainer.addView(this)
                            }
                        }
                        ItemType.TIME -> {
                            DetailRowView(context, R.layout.parking_details_entry).apply {
                                val data = item.data as TimeItem
                                val time = data.time
                                val title = data.title
                                // ZoneId.of throws for an unknown zone id, so a bad timezone
                                // string aborts the whole call, leaving only the rows added so
                                // far.
                                val timeString = formatDateTime(time, context, ZoneId.of(data.timezone))

                                bind(title, timeString)
                                feesContainer.addView(this)
                            }
                        }
                        ItemType.FEE -> {
                            DetailRowView(context, R.layout.parking_details_entry).apply {
                                val data = item.data as Pair<String, FeeItem>

                                val description = data.first
                                val amount = data.second.amount
                                val currency = data.second.currencyCode

                                bind(description, formatCurrencyFromContext(amount, currency, context))

                                // Only negative amounts, for example -2.50, recolor both the
                                // description and the amount text black; zero and positive amounts
                                // keep the layout's colors.
                                if (data.second.amount < 0) {
                                    findViewById<TextView>(R.id.item_description).setTextColor(
                                        ContextCompat.getColor(
                                            context, R.color.black
                                        ))
                                    findViewById<TextView>(R.id.item_total).setTextColor(
                                        ContextCompat.getColor(
                                            context, R.color.black
                                        ))
                                }
                                feesContainer.addView(this)
                            }
                        }
                        ItemType.TOTAL -> {
                            DetailRowView(context, R.layout.parking_details_entry_total).apply {
                                val data = item.data as FeeItem
                                val amount = data.amount
                                val currency = data.currencyCode
                                val total = formatCurrencyFromContext(amount, currency, context)

                                // If resources is null no label is bound, but the row is still
                                // added to the container.
                                resources?.getString(R.string.total_price)?.let { bind(it, total) }
                                feesContainer.addView(this)
                            }
                        }
                    }
                }
            }
        }
    }
}

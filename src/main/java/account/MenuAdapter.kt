/*
 * Builds the rows for an account menu list: one date header at position 0, then one row per menu
 * entry. The constructor flags choose which optional entries join a fixed base list, and the
 * `init` block places them. The header's subtitle and the gated-parking icon come from mutable
 * state that is read only when a row binds. Clicking a row pushes that row's `MenuEvent` to
 * `eventSubject()` from `BaseAdapter`.
 */
package account

import app.ui.base.BaseAdapter
import account.MenuAdapter.MenuAction.*
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludeRelativeBinding
import app.ui.binding.TwoTextBinding
import io.parking.core.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each show flag is nullable, and only `true` adds its entry; `null` and `false` both leave it
 * out.
 */
class MenuAdapter(
    private val locale: Locale,
    private val context: Context,
    showResources: Boolean?,
    showObriNix: Boolean?,
    showLicencePlateEntry: Boolean?,
    showEvCharging: Boolean?,
    showCurbsideSos: Boolean?
) : BaseAdapter<Any>() {
    companion object

    /**
     * When null, the header falls back to the return-to-parking string; an empty string shows a
     * blank subtitle instead.
     */
    private var subtitle: String? = null

    /**
     * This is read only in `ItemViewHolder.bind`, so rows that are already bound keep their old
     * icon state until they bind again.
     */
    var obriNixVisible: Boolean = false

    // Position 0 is taken by the date header.
    private val headerCount = 1

    /**
     * All five optional items are always built, even when they are not shown.
     */
    val obriNixItem: MenuItem
    val licencePlateItem: MenuItem
    val evChargingItem: MenuItem
    val resourcesItem: MenuItem
    val curbsideSosItem: MenuItem

    /**
     * The base order is ACCOUNT, PARKING_HISTORY, PAYMENT, VEHICLES, SUPPORT, at indices 0 to 4.
     */
    var items: ArrayList<MenuItem> = arrayListOf(
        MenuItem(context.getString(R.string.account_menu_item_account), MenuEvent(ACCOUNT)),
        MenuItem(
            context.getString(R.string.account_menu_item_parking_history),
            MenuEvent(PARKING_HISTORY)
        ),
        MenuItem(context.getString(R.string.account_menu_item_payment), MenuEvent(PAYMENT)),
        MenuItem(
            context.getString(R.string.account_menu_item_vehicles_profile), MenuEvent(
                VEHICLES
            )
        ),
        MenuItem(context.getString(R.string.account_menu_item_support), MenuEvent(SUPPORT))
    )

    /**
     * The insert indices depend on the earlier flags. With all flags true: [ACCOUNT,
     * PARKING_HISTORY, PAYMENT, GATED, LICENCE, EV, VEHICLES, SUPPORT, RESOURCES, SOS]. With only
     * the licence plate flag true, it lands after VEHICLES at index 4. Index 5 on a five-item list
     * appends the entry.
     */
    init {
        obriNixItem = MenuItem(context.getString(R.string.account_menu_item_gated_parking), MenuEvent(GATED_PARKING))
        if (showObriNix == true) {
            items.add(3, obriNixItem)
        }
        licencePlateItem = MenuItem(context.getString(R.string.account_menu_item_licence_plate_entry), MenuEvent(LICENCE_PLATE_ENTRY))
        if (showLicencePlateEntry == true) {
            items.add(4, licencePlateItem)
        }
        evChargingItem = MenuItem(context.getString(R.string.account_menu_item_ev_charging), MenuEvent(EV_CHARGING))
        if (showEvCharging == true) {
            items.add(5, evChargingItem)
        }
        resourcesItem = MenuItem(context.getString(R.string.account_menu_item_resources), MenuEvent(RESOURCES))
        if (showResources == true) {
            items.add(resourcesItem)
        }
        curbsideSosItem = MenuItem(context.getString(R.string.account_menu_item_curbside_sos), MenuEvent(CURBSIDE_SOS))
        if (showCurbsideSos == true) {
            items.add(curbsideSosItem)
        }
    }

    fun setHasOpenSession(hasOpenSession: Boolean) {
        // An open session clears the override so the header shows its default prompt.
        subtitle = if (hasOpenSession) null else ""
    }

    /**
     * This uses the current time on every header bind: the full weekday name, the full month name
     * and the day with no leading zero, in the adapter's locale.
     */
    private fun formatDate(): String = SimpleDateFormat("EEEE, MMMM d", locale).format(Date())

    /**
     * Adapter position 1 maps to `items[0]`, because the header shifts every row by one.
     */
    private fun getItem(index: Int): MenuItem = items[index - headerCount]

    override fun getItemCount(): Int = items.size + headerCount

    /**
     * View type 0 is the header; every other position is type 1, a menu row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> 0
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as HeaderViewHolder).bind(
                formatDate(),
                subtitle ?: context.getString(R.string.return_to_parking_label)
            )
            1 -> (holder as ItemViewHolder).bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                TwoTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> ItemViewHolder(
                IncludeRelativeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    enum class MenuAction {
        ACCOUNT, PARKING_HISTORY, PAYMENT, VEHICLES, GATED_PARKING, LICENCE_PLATE_ENTRY, EV_CHARGING, SUPPORT, RESOURCES, CURBSIDE_SOS
    }

    data class MenuItem(val title: String, val event: MenuEvent)

    data class MenuEvent(val type: MenuAction, val data: Any?) {
        constructor(type: MenuAction) : this(type, null)

        override fun toString(): String = "Event(type=$type, data=$data)"
    }

    class HeaderViewHolder(
        private var binding: TwoTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(date: String, subtitle: String?) {
            binding.titleView.text = date
            binding.subtitleView.text = subtitle
        }
    }

    /**
     * This is `inner` so it can read `obriNixVisible` and reach `eventSubject()` on the adapter.
     */
    inner class ItemViewHolder(private var binding: IncludeRelativeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This stays null until the first bind, so a click before then emits nothing.
         */
        private var item: MenuEvent? = null
        fun bind(item: MenuItem) {
            if (obriNixVisible && item.event.type == GATED_PARKING) {
                binding.includedBinding.iconImage.visibility = View.VISIBLE
            } else {
                binding.includedBinding.iconImage.visibility = View.GONE
            }
            // The extra image appears only on the licence plate entry row.
            if (item.event.type == LICENCE_PLATE_ENTRY) {
                binding.imageView.visibility = View.VISIBLE
            } else {
                binding.imageView.visibility = View.GONE
            }
            binding.textView.text = item.title
            binding.textView.contentDescription = item.title
            this.item = item.event
        }

        init {
            itemView.setOnClickListener { this.onItemClick(it) }

        }

        private fun onItemClick(view: View) {
            item?.let { eventSubject().onNext(it) }
        }
    }
}

/*
 * Shows charging points as status-coloured cards in a RecyclerView. A caller passes the raw list
 * to submitSessions, which sorts it and hands it to the base list adapter. diffCallback then
 * matches old and new rows by uid and compares their contents with equals. Each bound row shows
 * its lowest-rated connector's power type, standard tag and power value. bindStatus sets the title
 * and colours from the status, and a card tap pushes its item into itemClicks.
 */
package io.parking.core.ui.scenes.evCharging.evChargingStationDetail

import adapter.BaseListAdapter
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.session.order.colorCompat as getColorCompat
import app.session.order.getConnectorStandardName
import app.util.FormatUtils
import io.parking.core.R
import io.parking.core.data.zone.cpolocation.Connectors
import io.parking.core.data.zone.cpolocation.EvSes
import app.ui.binding.CardRowBinding

class EvSessionAdapter : BaseListAdapter<EvSes, EvSessionAdapter.EvSessionViewHolder>(diffCallback) {

    /**
     * Inflates with attachToParent false because RecyclerView attaches the row view itself;
     * attaching here as well would fail when the holder is added.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvSessionViewHolder {
        return EvSessionViewHolder(
            CardRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: EvSessionViewHolder, position: Int) =
        holder.bind(evSes = getItem(position))

    /**
     * The boolean keys sort false before true, so statuses CHARGING "B", AVAILABLE "C" and
     * OCCUPIED "A" come out as C, B, A. sortedWith returns a new list, leaving the caller's list
     * untouched, and is stable for equal keys.
     */
    fun submitSessions(evSes: List<EvSes>) {
        // Available first, then charging, then the rest; each group ordered by physical reference
        super.submitList(
            evSes.sortedWith(
                compareBy<EvSes> { ses ->
                    ses.status() != EvSes.Status.AVAILABLE && ses.status() != EvSes.Status.CHARGING
                }
                    .thenBy { ses -> ses.status() == EvSes.Status.CHARGING }
                    .thenBy { ses -> ses.status() == EvSes.Status.AVAILABLE }
                    .thenBy { ses -> ses.physicalReference }
            )
        )
    }

    /**
     * Declared inner so bind can reach the outer adapter's bindStatus and itemClicks without
     * holding a reference to the adapter.
     */
    inner class EvSessionViewHolder(private val binding: CardRowBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Inside with, getString and resources resolve against the row view's context.
         */
        fun bind(evSes: EvSes) = with(binding.root.context) {
            // Picks the connector with the lowest voltage, with amperage breaking ties: (400, 32)
            // and (230, 16) give the 230 one. minWith throws on an empty list, so every EvSes must
            // carry at least one connector.
            val connector = evSes.connectors.minWith(
                compareBy<Connectors>({ it.voltage }, { it.amperage })
            )

            val connectorStandardTag =
                connector.standard.getConnectorStandardName(this)
            // An empty tag leaves no decoration, so the label has no empty brackets; a tag "ABC"
            // becomes "(ABC)".
            val tagDecorator = if (connectorStandardTag.isEmpty()) "" else "($connectorStandardTag)"
            // The three AC phase variants share one AC label; any other power type, or an unknown
            // one, blanks the subtitle.
            binding.subtitleText.text = when (connector.powerType) {
                "DC" -> getString(
                    R.string.ev_sessions_list_item_label,
                    getString(R.string.report_connector_type_dc),
                    tagDecorator
                )
                "AC_1_PHASE", "AC_3_PHASE", "AC_2_PHASE" -> getString(
                    R.string.ev_sessions_list_item_label,
                    getString(R.string.report_connector_type_ac),
                    tagDecorator
                )
                else -> ""
            }

            // Every status branch sets the same nine view properties, so a recycled holder never
            // keeps the previous row's colours or alpha.
            bindStatus(evSes.status(), binding)
            binding.footerText.text = evSes.physicalReference
            // Uses the voltage and amperage of the same minimum connector chosen above, so the
            // value matches the subtitle.
            binding.valueText.text = getString(R.string.connector_max_power_value, FormatUtils.formatProductValue(connector.voltage, connector.amperage))

            // The listener is reset on each bind so that it captures the current item; a recycled
            // card then reports its new EvSes, not an old one.
            binding.cardView.setOnClickListener { itemClicks.onNext(evSes) }

        }


    }

    /**
     * Builds the five colour lists fresh from resources on each call, then applies one of three
     * styles.
     */
    private fun bindStatus(status: EvSes.Status, binding: CardRowBinding) = with(binding.root.context) {
        val availableColorStateList = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                R.color.ev_sessions_available_card_background,
                null
            )
        )
        val occupiedColorStateList = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                resources,
                R.color.ev_sessions_occupied_card_background,
                null
            )
        )
        val whiteColorStateList =
            ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ev_charge_white_text, null))
        val greyColorStateList =
            ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ev_charge_grey_driving_text, null))
        val darkGreyColorStateList =
            ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.ev_charge_dark_grey_stroke, null))

        // Only AVAILABLE and CHARGING have their own styles; every other status value falls to the
        // occupied style and its label.
        when (status) {
            EvSes.Status.AVAILABLE -> {
                val availableText = getString(R.string.ev_sessions_available_status)
                binding.cardView.backgroundTintList = availableColorStateList
                binding.iconImage.imageTintList = whiteColorStateList
                binding.titleText.text = availableText
                binding.dividerView.alpha = 0.5f
                binding.dividerView.backgroundTintList = greyColorStateList
                binding.titleText.setTextColor(resources.getColorCompat(R.color.ev_charge_white_text))
                binding.footerText.setTextColor(resources.getColorCompat(R.color.ev_sessions_occupied_card_background))
                binding.valueText.setTextColor(resources.getColorCompat(R.color.ev_sessions_occupied_card_background))
                binding.subtitleText.setTextColor(resources.getColorCompat(R.color.ev_sessions_occupied_card_background))
            }
            EvSes.Status.CHARGING -> {
                val chargingText = getString(R.string.ev_sessions_charging_status)
                binding.cardView.backgroundTintList = occupiedColorStateList
                binding.iconImage.imageTintList = greyColorStateList
                binding.titleText.text = chargingText
                binding.dividerView.alpha = 0.15f
                binding.dividerView.backgroundTintList = whiteColorStateList
                binding.titleText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))
                binding.footerText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))
                binding.valueText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))
                binding.subtitleText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))
            }
            else -> {
                val occupiedText = getString(R.string.ev_sessions_occupied_status)
                binding.cardView.backgroundTintList = occupiedColorStateList
                binding.iconImage.imageTintList = darkGreyColorStateList
                binding.titleText.text = occupiedText
                binding.dividerView.alpha = 0.15f
                binding.dividerView.backgroundTintList = whiteColorStateList
                binding.titleText.setTextColor(resources.getColorCompat(R.color.ev_charge_dark_grey_stroke))
                binding.footerText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))
                binding.valueText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))
                binding.subtitleText.setTextColor(resources.getColorCompat(R.color.ev_charge_grey_driving_text))

            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<EvSes>() {
            // Row identity is the uid, so a point whose status changes keeps its position and is
            // rebound in place rather than removed and reinserted.
            override fun areItemsTheSame(old: EvSes, ses: EvSes): Boolean {
                return old.uid == ses.uid
            }

            // Uses EvSes equals, so any difference it detects between the old and new item
            // triggers a rebind of that row.
            override fun areContentsTheSame(old: EvSes, ses: EvSes): Boolean {
                return old == ses
            }
        }
    }
}

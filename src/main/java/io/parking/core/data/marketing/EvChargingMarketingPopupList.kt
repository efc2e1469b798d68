package io.parking.core.data.marketing

import io.parking.core.R

/**
 * Marketing popup items in list for EV charging info.
 *
 * @property title - Tip string resource
 * @property body - Tip explanation string resource
 * @property arguments - The argument string resource
 * @property icon - The drawable icon to display with the tip.
 * @property isLast - Whether this is the last tip
 */
val evMarketingList = listOf(
    MarketingInfo(
        title = R.string.bulletin_ev_tip_tip_0,
        body = R.string.bulletin_ev_tip_desc_0,
        arguments = R.string.bulletin_ev_tip_args_0,
        icon = R.drawable.lot_port_info_popup_ev_plug_icon,
        isLast = false
    ),
    MarketingInfo(
        title = R.string.bulletin_ev_tip_tip_1,
        body = R.string.bulletin_ev_tip_desc_1,
        arguments = R.string.bulletin_ev_tip_args_0,
        icon = R.drawable.common_popup_location_marker_icon_small,
        isLast = false
    ),
    MarketingInfo(
        title = R.string.bulletin_ev_tip_tip_2,
        body = R.string.bulletin_ev_tip_desc_2,
        arguments = R.string.bulletin_ev_tip_args_0,
        icon = R.drawable.lot_port_info_popup_add_balance_icon,
        isLast = false
    ),
    MarketingInfo(
        title = R.string.bulletin_ev_tip_tip_3,
        body = R.string.bulletin_ev_tip_desc_3,
        arguments = R.string.bulletin_ev_tip_args_0,
        icon = R.drawable.lot_port_info_popup_ev_plug_icon,
        isLast = true
    )
)

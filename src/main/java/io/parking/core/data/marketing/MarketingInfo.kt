/*
 * One marketing popup: resource ids for the text and icon, plus a flag for the last item.
 */
package io.parking.core.data.marketing

import androidx.annotation.StringRes

data class MarketingInfo(
    val title: Int,
    val body: Int,
    @StringRes
    val arguments: Int?,
    val icon: Int,
    val isLast: Boolean
)

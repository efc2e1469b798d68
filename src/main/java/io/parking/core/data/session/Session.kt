/*
 * A parking session record that Gson deserializes from JSON. @SerializedName maps snake_case keys
 * onto camelCase properties.
 */
package io.parking.core.data.session

import com.google.gson.annotations.SerializedName
import io.parking.core.data.lineitem.LineItem
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.opensession.MetaData
import io.parking.core.data.space.Space
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.zone.Zone
import org.threeten.bp.OffsetDateTime

data class Session(
    var card: Card?,
    var wallet: Wallet?,
    @SerializedName("third_party")
    var thirdParty: String?,
    var currency: String,
    @SerializedName("end_time")
    var endTime: OffsetDateTime? = null,
    var fees: ArrayList<LineItem> = arrayListOf(),
    var id: Long = 0,
    @SerializedName("platform_session_id")
    var platformSessionId: String?,
    @SerializedName("metadata")
    var metadata: MetaData?,
    @SerializedName("initial_purchased_end_time")
    var initialPurchasedEndTime: OffsetDateTime?,
    @SerializedName("purchased_end_time")
    var purchasedEndTime: OffsetDateTime?,
    var space: Space?,
    @SerializedName("start_time")
    var startTime: OffsetDateTime = OffsetDateTime.now(),
    var total: Float,
    @SerializedName("transactions")
    var transactions: ArrayList<Transaction>?,
    var user_id: Long,
    var zone: Zone,
    var vehicle: Vehicle?,
    var entryexittype: String?
)

/*
 * Room entity for one terms document, keyed by its id, which is stored locally and also used as
 * the fetched payload. The `updated` field holds a local timestamp that drives cache freshness.
 */
package io.parking.core.data.termsconditions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "termsandconditions")
data class TermsAndConditions(
    var environment: String,
    var source: String,
    var type: String,
    @PrimaryKey var id: String,
    var major: Long,
    var minor: Long,
    var content: String? = null,

    var title: String,

    @Transient
    @ColumnInfo(name = "updated")
    var updated: Long = 0
) {
    /**
     * Known values for the `type` field, so callers can tell the terms of service apart from the
     * privacy policy.
     */
    companion object Type {
        const val TERMS_OF_SERVICE_TYPE = "Terms of Service"
        const val PRIVACY_POLICY_TYPE = "Privacy Policy"
    }
}

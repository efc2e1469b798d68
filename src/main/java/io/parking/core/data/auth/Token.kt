/*
 * Holds one stored credential and tells whether its lifetime, counted in seconds from creation,
 * has passed.
 */
package io.parking.core.data.auth

import org.threeten.bp.Instant

data class Token(val type: String, val value: String, val createdAt: Long? = null, val lifetime: Long? = null) {

    object Type {
        const val ACCESS = "access_token"
        const val ID = "id_token"
        const val REFRESH = "refresh_token"
    }

    /**
     * False when either timestamp is null; otherwise compares createdAt plus lifetime, both in
     * seconds, with now.
     */
    val isExpired
        get() = createdAt != null && lifetime != null && Instant
            .ofEpochSecond(createdAt)
            .plusSeconds(lifetime)
            .isBefore(Instant.now())
}

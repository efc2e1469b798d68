/*
 * Suspending contract to save, look up by key, and clear stored PCIToken values.
 */
package io.parking.core.data.auth

interface PCITokenRepository {
    suspend fun save(vararg tokens: PCIToken): Boolean
    suspend fun load(key: String): PCIToken?
    suspend fun clear(): Boolean
}

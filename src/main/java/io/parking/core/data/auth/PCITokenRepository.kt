package io.parking.core.data.auth

interface PCITokenRepository {
    suspend fun save(tokens: Array<PCIToken>): Boolean
    suspend fun load(key: String): PCIToken?
    suspend fun clear(): Boolean
}

package io.parking.core.data.api

import com.google.gson.JsonParser

/** Reads the message of an error body the backend sends ({"error": ..., "message": ...}). */
class BasicErrorParser {
    fun getError(body: String): String? =
        try {
            val json = JsonParser.parseString(body).asJsonObject
            (json.get("message") ?: json.get("error"))?.takeUnless { it.isJsonNull }?.asString
        } catch (e: Exception) {
            null
        }
}

package io.parking.core.data.user

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson type adapter that reads and writes [SmsPreferences] as a JSON boolean.
 *
 * [SmsPreferences.NEVER_SET] exists only to know if the user made any previous choice
 * regarding SMS notifications; it is written as `false`.
 *
 * Otherwise, when user make any choice, we have [SmsPreferences.ENABLED] or
 * [SmsPreferences.DISABLED].
 */
class SmsPreferencesTypeAdapter : JsonDeserializer<SmsPreferences>, JsonSerializer<SmsPreferences> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SmsPreferences {
        // If asBoolean throws, the cause is wrapped in JsonParseException.
        try {
            // Only the exact SmsPreferences type is accepted; any other type falls through to
            // IllegalArgumentException.
            if (typeOfT == SmsPreferences::class.java) {
                return SmsPreferences.parse(json.asBoolean)
            }
        } catch (e: Exception) {
            throw JsonParseException(e)
        }
        throw IllegalArgumentException("Unexpected Format: $typeOfT")
    }

    override fun serialize(
        src: SmsPreferences,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // NEVER_SET and DISABLED both write false, so a NEVER_SET value reads back as DISABLED.
        return JsonPrimitive(src.isEnabled())
    }
}

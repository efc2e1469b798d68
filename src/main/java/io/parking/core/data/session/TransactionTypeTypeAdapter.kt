/*
 * Gson serializer and deserializer for TransactionType. Writing emits the enum's name. Reading
 * takes the JSON string, uppercases it in the default locale and looks up the constant. Any
 * failure while reading, such as a non-string element or an unknown name, is wrapped in
 * JsonParseException. A target type other than TransactionType throws IllegalArgumentException.
 */
package io.parking.core.data.session

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

class TransactionTypeTypeAdapter
    : JsonDeserializer<Transaction.TransactionType>, JsonSerializer<Transaction.TransactionType> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Transaction.TransactionType? {
        try {
            if (typeOfT === Transaction.TransactionType::class.java) {
                // For example, "early_exit" becomes EARLY_EXIT.
                return Transaction.TransactionType.valueOf(json.asJsonPrimitive.asString.uppercase(Locale.getDefault()))
            }
        } catch (e: Exception) {
            throw JsonParseException(e)
        }
        throw IllegalArgumentException("Unexpected Format: $typeOfT")
    }

    override fun serialize(src: Transaction.TransactionType, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement {
        // Emits the exact constant name, which reading accepts back unchanged.
        return JsonPrimitive(src.name)
    }

}

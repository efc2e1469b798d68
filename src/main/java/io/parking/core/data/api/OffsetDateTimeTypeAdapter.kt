/*
 * Gson adapter that writes an OffsetDateTime as ISO offset text and parses that same form back,
 * mapping JSON null both ways.
 */
package io.parking.core.data.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads and writes OffsetDateTime as an ISO-8601 string.
 */
class OffsetDateTimeTypeAdapter : TypeAdapter<OffsetDateTime>() {
    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        if (value == null) out.nullValue() else out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }

    override fun read(reader: JsonReader): OffsetDateTime? {
        // A JSON null must be consumed with nextNull before returning, or the reader stays on that
        // token. Text without an offset makes parse throw.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}

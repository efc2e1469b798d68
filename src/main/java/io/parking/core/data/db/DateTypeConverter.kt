/*
 * Lets Room keep OffsetDateTime values as ISO offset date-time text, so the stored string keeps
 * its offset, and null passes through as null in both directions.
 */
package io.parking.core.data.db

import androidx.room.TypeConverter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object DateTypeConverter {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(time: OffsetDateTime?): String? =  time?.format(formatter)
    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(s: String?): OffsetDateTime? =  s?.let { formatter.parse(it, OffsetDateTime::from) }
}

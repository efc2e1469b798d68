/*
 * Stores an OccupancyLevel as its constant name, such as Med.
 */
package io.parking.core.data.zone

import androidx.room.TypeConverter

object OccupancyLevelTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromJsonString(value: String?): OccupancyLevel? {
        // valueOf throws on any text that is not an exact constant name.
        return value?.let { OccupancyLevel.valueOf(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toJsonString(value: OccupancyLevel?): String? {
        return value?.toString()
    }
}

/*
 * Round-trips values through the database type converters: a time with a non-UTC offset keeps that
 * offset, null stays null, and long and string lists come back with the same values and element
 * types.
 */
package io.parking.core.data.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class TypeConvertersTest {

    @Test
    fun offsetDateTimeKeepsItsOffsetThroughTheDatabase() {
        // A -05:00 offset makes any conversion to UTC show up as a changed string.
        val time = OffsetDateTime.of(2026, 3, 1, 8, 30, 15, 0, ZoneOffset.ofHours(-5))
        val stored = DateTypeConverter.fromOffsetDateTime(time)
        assertEquals("2026-03-01T08:30:15-05:00", stored)
        assertEquals(time, DateTypeConverter.toOffsetDateTime(stored))
        // A null column value must map back to null rather than fail.
        assertNull(DateTypeConverter.toOffsetDateTime(null))
    }

    @Test
    fun listsComeBackWithTheirElementType() {
        // 40000000000 is larger than the Int range of about 2.1 billion, so it only survives if it
        // is kept as a long.
        val ids = LongArrayListTypeConverter.fromString(LongArrayListTypeConverter.fromArrayList(arrayListOf(7L, 40000000000L)))
        assertEquals(listOf(7L, 40000000000L), ids)
        // The element must be a java.lang.Long rather than another number type that a generic
        // parse could produce.
        assertEquals(java.lang.Long::class.java, ids[1]::class.javaObjectType)
        val names = StringArrayListTypeConverter.fromString(StringArrayListTypeConverter.fromArrayList(arrayListOf("a", "b")))
        assertEquals(listOf("a", "b"), names)
    }
}

/*
 * Pins the exact strings of the distance, product value, duration and currency formatters,
 * including trailing spaces and locale-specific separators.
 */
package app.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormatUtilsTest {

    @Test
    fun distancesSwitchUnitsBelowATenth() {
        // 1500 and 2000 metres show as kilometres with one decimal; 50 metres, under a tenth of a
        // kilometre, shows as whole metres.
        assertEquals("1.5 km", formatDistance(1500f))
        assertEquals("2.0 km", formatDistance(2000f))
        assertEquals("50 m", formatDistance(50f))
        // 2000 m is about 1.24 mi, shown as 1.2; 30 m is about 98.4 ft, shown as 98.
        assertEquals("1.2 mi", formatImperialDistance(2000f))
        assertEquals("98 ft", formatImperialDistance(30f))
    }

    @Test
    fun productValueDropsTrailingZeros() {
        assertEquals("3", formatProductValue(1500, 2))
        assertEquals("1.25", formatProductValue(1250, 1))
        assertEquals("0", formatProductValue(null, 5))
    }

    @Test
    fun durationsSpellOutDaysHoursAndMinutes() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // 24 × 60 + 150 = 1590 minutes, which is one day, two hours and thirty minutes.
        assertEquals("1 day 2 hours 30 minutes", formatDuration(24 * 60 + 150, context))
        // With no minutes left, the hour part keeps its trailing space.
        assertEquals("1 hour ", formatDuration(60, context))
    }

    @Test
    fun pricesUseTheCurrencyOfTheLocale() {
        assertEquals("$3.50", formatCurrencyForLocale(3.5f, "USD", "en", "US"))
        // German formatting uses a decimal comma and puts the euro sign after a non-breaking
        // space.
        assertEquals("3,50\u00a0€", formatCurrencyForLocale(3.5f, "EUR", "de", "DE"))
    }
}

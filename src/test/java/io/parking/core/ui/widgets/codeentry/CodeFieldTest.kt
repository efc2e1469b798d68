/*
 * Checks the code-entry view inflated from the pin-entry layout: digits given to setCode fill its
 * cells one at a time and each growing prefix is published on the code subject. Each test
 * subscribes before acting. The second test expects only values from after subscribing, and
 * expects nothing from clear itself.
 */
package io.parking.core.ui.widgets.codeentry

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import io.parking.core.R
import io.parking.core.databinding.ViewPinEntryBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The code cells take one digit each, at most the code length, and report the whole code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CodeFieldTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * The view is inflated with no parent. JUnit builds a new instance for each test, so each test
     * gets a fresh, empty field.
     */
    private val binding = ViewPinEntryBinding.inflate(LayoutInflater.from(context), null, false)
    private val field = binding.codeView

    @Test
    fun codeStopsAtTheCodeLength() {
        val codes = mutableListOf<String>()
        field.getCodeSubject().subscribe { codes += it }

        // Eight digits go in but only six are taken, so six prefixes arrive and the last two
        // digits are dropped.
        field.setCode("12345678")

        assertEquals(listOf("1", "12", "123", "1234", "12345", "123456"), codes)
        // The cell count follows the code length, not the length of the input.
        assertEquals(6, field.childCount)
    }

    @Test
    fun clearStartsTheCodeOver() {
        field.setCode("123456")
        val codes = mutableListOf<String>()
        field.getCodeSubject().subscribe { codes += it }

        field.clear()
        field.setCode("98")

        assertEquals(listOf("9", "98"), codes)
    }
}

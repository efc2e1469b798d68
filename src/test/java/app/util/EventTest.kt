/*
 * Checks that Event hands its content out through getContentIfNotHandled only the first time,
 * yielding null afterwards. peekContent returns the content both before and after it is handled.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnce() {
        val event = Event("zone 42")
        assertEquals("zone 42", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
    }

    @Test
    fun peekingDoesNotHandleTheContent() {
        val event = Event(7)
        assertEquals(7, event.peekContent())
        assertEquals(7, event.getContentIfNotHandled())
        assertEquals(7, event.peekContent())
    }
}

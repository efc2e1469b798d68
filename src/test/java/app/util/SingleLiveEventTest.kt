/*
 * Drives a hand-made lifecycle owner to check that SingleLiveEvent delivers each value to its
 * observer once, across a pause and resume of the owner.
 */
package app.util

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleLiveEventTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueIsDeliveredOnce() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String>()
        // The owner is resumed before observing, so the observer is active when values arrive.
        owner.registry.currentState = Lifecycle.State.RESUMED
        event.observe(owner) { seen += it }

        event.value = "first"
        // The observer goes inactive and active again between the two values, and seen must still
        // hold each value exactly once, in order.
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED
        event.value = "second"

        assertEquals(listOf("first", "second"), seen)
    }
}

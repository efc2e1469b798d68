/*
 * Checks that the application Robolectric starts is the manifest's ParkingApplication. Starting it
 * must set both injectors, plant its Timber tree and store a device id in the preferences file.
 */
package io.parking.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import common.AppComponent2
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theManifestsApplicationIsInjectedByItsComponentWhenItStarts() {
        // The cast fails the test if another application class starts.
        val app = ApplicationProvider.getApplicationContext<Context>() as ParkingApplication
        assertNotNull(app.controllerInjector)
        assertNotNull(app.androidInjector)
        assertTrue(Timber.forest().contains(app.tree))
        val prefs = app.getSharedPreferences("preferences", Context.MODE_PRIVATE)
        assertNotNull(prefs.getString(AppComponent2.DEVICE_ID, null))
    }
}

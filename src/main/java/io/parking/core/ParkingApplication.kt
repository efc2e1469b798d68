/*
 * Concrete application class that adds nothing to BaseApplication's startup.
 */
package io.parking.core

class ParkingApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}

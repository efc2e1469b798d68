/*
 * Single-method callback interface that hands an AppComponent to its implementer.
 */
package app.callbacks

import di.AppComponent

interface ResultCallbackA {
    fun accept(appComponent: AppComponent)
}

/*
 * Single-method callback interface that hands an AppComponent2 to its implementer.
 */
package app.callbacks

import common.AppComponent2

interface ResultCallbackK {
    fun accept(appComponent: AppComponent2)
}

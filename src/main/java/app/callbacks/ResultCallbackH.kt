/*
 * Single-method callback interface that hands a NetworkState value to its implementer.
 */
package app.callbacks

import manageVehicle.NetworkState

interface ResultCallbackH {
    fun accept(networkState: NetworkState)
}

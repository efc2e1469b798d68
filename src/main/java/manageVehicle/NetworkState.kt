/*
 * Two-value network flag; isLoading is true only for LOADING and false for NONE.
 */
package manageVehicle

enum class NetworkState{
    LOADING,
    NONE;

    fun isLoading(): Boolean = this == LOADING
}

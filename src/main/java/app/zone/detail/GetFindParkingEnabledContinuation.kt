/*
 * Suspend block that ignores its scope and hands the captured Boolean to the callback.
 */
package app.zone.detail

import kotlinx.coroutines.CoroutineScope

internal class GetFindParkingEnabledContinuation(
    private val callback: (Boolean) -> Unit,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(value)
    }
}

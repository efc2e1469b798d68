/*
 * Adapts a background sync-file preparation call into a suspend function value that can be invoked
 * with a CoroutineScope.
 */
package analytics.mixpanel

import kotlinx.coroutines.CoroutineScope

internal class PrepareSyncFileContinuation(
    private val fileHandling: MixPanelFileHandling,
    private val callback: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the callback passes straight through.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fileHandling.prepareSyncFileInBackground(callback)
    }
}

/*
 * Suspend function object that runs invokeMixPanelListSuspend on its file handling and ignores the
 * given scope.
 */
package analytics.mixpanel

import kotlinx.coroutines.CoroutineScope

internal class InvokeMixPanelListFromFile(
    private val fileHandling: MixPanelFileHandling
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fileHandling.invokeMixPanelListSuspend()
    }
}

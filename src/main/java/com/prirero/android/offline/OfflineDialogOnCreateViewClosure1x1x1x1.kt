package com.prirero.android.offline

import o.OfflineSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observes the connection events and dismisses the dialog once the connection is regained.
 */
class OfflineDialogOnCreateViewClosure1x1x1x1(
    private val dialog: OfflineDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val downloadEventFlow = OfflineSession.getEventChannel().observeEvents()

        // The collection job lives in the given scope, so it stops when that scope is cancelled;
        // each regained event calls dismiss again.
        DownloadFilterFlow(downloadEventFlow)
            .onEach { dialog.dismiss() }
            .launchIn(scope)
    }
}

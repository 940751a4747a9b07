package com.prirero.android.offline

import core.AppModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Observes download events and dismisses the dialog once the completed event arrives.
 */
class OfflineDialogOnCreateViewClosure1x1x1x1(
    private val dialog: OfflineDialog
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val downloadEventFlow = AppModules.downloadQueue().events()

        // The collection job lives in the given scope, so it stops when that scope is cancelled;
        // each completed event calls dismiss again.
        DownloadFilterFlow(downloadEventFlow)
            .onEach { dialog.dismiss() }
            .launchIn(scope)
    }
}

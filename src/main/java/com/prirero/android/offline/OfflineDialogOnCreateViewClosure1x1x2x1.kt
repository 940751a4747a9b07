package com.prirero.android.offline

import androidx.compose.runtime.MutableState
import core.AppModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Only while pending: clears the download queue, waits three seconds,
 * then resets the pending state.
 */
class OfflineDialogOnCreateViewClosure1x1x2x1(
    private val pending: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing unless pending is already set, so the clear and the reset only run after
        // the pending state was raised.
        if (!pending.value) return

        AppModules.downloadQueue().clear()
        // Pending stays true for three seconds after the queue is cleared before being reset.
        delay(3000)
        pending.value = false
    }
}

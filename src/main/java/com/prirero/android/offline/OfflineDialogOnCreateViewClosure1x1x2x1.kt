package com.prirero.android.offline

import androidx.compose.runtime.MutableState
import o.OfflineSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Only while pending: checks the connection, waits three seconds,
 * then resets the pending state.
 */
class OfflineDialogOnCreateViewClosure1x1x2x1(
    private val pending: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing unless pending is already set, so the check and the reset only run after
        // the pending state was raised.
        if (!pending.value) return

        OfflineSession.getEventChannel().checkConnection()
        // Pending stays true for three seconds after the check starts before being reset.
        delay(3000)
        pending.value = false
    }
}

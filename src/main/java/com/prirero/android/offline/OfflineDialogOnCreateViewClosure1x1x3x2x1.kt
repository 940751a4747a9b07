/*
 * Raises the pending flag; repeated calls keep it true, since the flag is only assigned and never
 * toggled.
 */
package com.prirero.android.offline

import androidx.compose.runtime.MutableState

/**
 * Sets the pending state.
 */
class OfflineDialogOnCreateViewClosure1x1x3x2x1(
    private val pending: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pending.value = true
    }
}

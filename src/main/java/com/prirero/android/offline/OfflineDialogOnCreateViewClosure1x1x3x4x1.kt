/*
 * Launches the flag emitter with true on the offline-events scope and then dismisses the dialog
 * without waiting for that launch to finish.
 */
package com.prirero.android.offline

import o.AppComponents
import o.FlagEventEmitter
import kotlinx.coroutines.launch

/**
 * Emits the flag event and closes the dialog.
 */
class OfflineDialogOnCreateViewClosure1x1x3x4x1(
    private val dialog: OfflineDialog
) : () -> Unit {
    override fun invoke() {
        val logger = AppComponents.offlineEvents()
        logger.scope.launch(block = FlagEventEmitter(logger, true))
        // A null dialog is skipped without error.
        dialog.dialog?.dismiss()
    }
}

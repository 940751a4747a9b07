/*
 * Task with no background work that exists to run UI follow-ups on the fragment: success reapplies
 * the fragment's filters document to its nav view, and failure shows an error dialog.
 */
package com.prirero.android.fragments

import repackaged.VoidAsyncTask
import o.ErrorDialogLauncher
import java.io.IOException

class SessionsNavFragmentCallback(private val fragment: SessionsNavFragment) : VoidAsyncTask() {

    @Throws(IOException::class)
    override fun doInBackground() {
        // Nothing to do in the background
    }

    /**
     * navView is nullable, so when there is no view the filters are not applied.
     */
    override fun onSuccess() {
        // Apply Filters
        fragment.navView?.applyFilters(fragment.filtersDocument)
    }

    // Show an error
    override fun onError(t: Throwable) {
        // The base class's error handling runs before the dialog is shown.
        super.onError(t)
        // The dialog goes through the child fragment manager with the operation-failed message
        // key, and null is passed for the last two arguments.
        ErrorDialogLauncher.showErrorDialog(
            fragment.childFragmentManager,
            1600,
            OperationFailedMessage,
            null,
            null
        )
    }

    companion object {
        const val OperationFailedMessage = "general.operation_failed"
    }

}

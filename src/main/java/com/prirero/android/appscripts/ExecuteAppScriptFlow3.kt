/*
 * Handles a failed script run: it reports the error, calls the optional callback and then
 * decrements the optional idling resource.
 */
package com.prirero.android.appscripts

import common.decrement

import common.ErrorHandler

class ExecuteAppScriptFlow3(
    private val errorCallback: ((Throwable) -> Unit)?,
    private val executor: AppScriptsExecutor
) {
    suspend fun collect(it: Throwable) {
        ErrorHandler.handle(it)
        errorCallback?.invoke(it)
        executor.espressoIdlingResource?.decrement()
    }
}

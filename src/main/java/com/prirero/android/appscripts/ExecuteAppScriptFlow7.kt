/*
 * Marks a finished script run by decrementing the executor's idling resource when one is set.
 */
package com.prirero.android.appscripts

import common.decrement

class ExecuteAppScriptFlow7(
    private val executor: AppScriptsExecutor
) {
    suspend fun collect(it: Unit) {
        executor.espressoIdlingResource?.decrement()
    }
}

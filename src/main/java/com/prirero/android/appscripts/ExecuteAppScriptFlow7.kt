package com.prirero.android.appscripts

class ExecuteAppScriptFlow7(
    private val executor: AppScriptsExecutor
) {
    suspend fun collect(it: Unit) {
        // Releases the idling counter when the flow completes normally.
        executor.espressoIdlingResource?.decrement()
    }
}

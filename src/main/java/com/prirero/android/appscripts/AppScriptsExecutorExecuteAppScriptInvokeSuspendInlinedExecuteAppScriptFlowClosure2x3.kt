/*
 * Each invocation of this suspending callback just reads espressoIdlingResource from the executor;
 * the passed value is never used.
 */
package com.prirero.android.appscripts

class AppScriptsExecutorExecuteAppScriptInvokeSuspendInlinedExecuteAppScriptFlowClosure2x3(
    private val executor: AppScriptsExecutor
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        executor.espressoIdlingResource
    }
}

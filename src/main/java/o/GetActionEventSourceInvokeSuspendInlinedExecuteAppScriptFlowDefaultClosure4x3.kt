/*
 * A suspend callback that ignores its value and only reads the executor's espressoIdlingResource.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class GetActionEventSourceInvokeSuspendInlinedExecuteAppScriptFlowDefaultClosure4x3(
    private val executor: AppScriptsExecutor
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        executor.espressoIdlingResource
    }
}

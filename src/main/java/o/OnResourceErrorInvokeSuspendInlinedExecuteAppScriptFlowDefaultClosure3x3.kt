/*
 * Suspending flow block that, when invoked, only reads the executor's espressoIdlingResource
 * property and emits no values to the collector.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.flow.FlowCollector

class OnResourceErrorInvokeSuspendInlinedExecuteAppScriptFlowDefaultClosure3x3(private val executor: AppScriptsExecutor) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        executor.espressoIdlingResource
    }

}

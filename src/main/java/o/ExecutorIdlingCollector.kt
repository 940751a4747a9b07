package o

import com.prirero.android.appscripts.AppScriptsExecutor
import kotlinx.coroutines.flow.FlowCollector

class ExecutorIdlingCollector(
    private val executor: AppScriptsExecutor
) : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Reading the property has no result here; collection goes on unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The idling resource is only read; its value is not used.
        executor.espressoIdlingResource
    }
}

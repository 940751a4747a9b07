package o

import kotlinx.coroutines.flow.FlowCollector

// Hands each collected map to the runner's result listener
internal class MapCollector(
     private val runner: AppScriptFlowRunner,
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        runner.resultListener.onResult(value)
    }
}

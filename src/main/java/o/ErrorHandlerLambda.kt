package o

import kotlinx.coroutines.flow.FlowCollector

// Hands any error raised upstream of the flow over to AppLogger.
internal class ErrorHandlerLambda : suspend (FlowCollector<*>, Throwable) -> Unit {

    /**
     * Any upstream failure is passed to AppLogger.error and not rethrown here, so the flow ends
     * without propagating it.
     */
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) {
        AppLogger.error(p2)
    }
}

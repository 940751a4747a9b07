package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for a flow's catch step: logs the throwable and emits nothing, so the flow ends
 * quietly.
 */
internal class ErrorLoggingLambda : suspend (FlowCollector<Any?>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
    AppLogger.error(error)
  }
}

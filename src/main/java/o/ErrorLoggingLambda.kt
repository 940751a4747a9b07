/*
 * Logs any throwable it is handed, without emitting or rethrowing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorLoggingLambda : suspend (FlowCollector<*>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
    AppLogger.error(error)
  }
}

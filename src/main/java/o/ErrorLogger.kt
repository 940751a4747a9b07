/*
 * Logs each caught throwable through AppLogger without emitting anything to the collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorLogger : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        AppLogger.logError("Error $error")
    }
}

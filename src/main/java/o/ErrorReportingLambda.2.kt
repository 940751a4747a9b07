/*
 * Suspending handler that logs the error and ignores the collector.
 */
package o

internal class ErrorReportingLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable) {
        AppLogger.error(error)
    }
}

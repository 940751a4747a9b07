/*
 * Logs every error it receives and ignores the collector argument.
 */
package o

internal class ErrorReportLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable) {
        AppLogger.error(error)
    }
}

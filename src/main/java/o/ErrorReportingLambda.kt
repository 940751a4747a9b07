/*
 * Suspend function that ignores its receiver and passes the thrown error to the runner's
 * errorHandler.
 */
package o

internal class ErrorReportingLambda(
     private val runner: AppScriptFlowRunner,
) : suspend (Any?, Throwable) -> Unit {

    override suspend fun invoke(receiver: Any?, error: Throwable) {
        runner.errorHandler().handle(error)
    }

}

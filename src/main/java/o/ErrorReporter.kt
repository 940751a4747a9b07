package o

internal object ErrorReporter : (Throwable, Int?) -> Unit {
    override fun invoke(e: Throwable, statusCode: Int?) {
        // The status code may be null and is logged as such.
        AppLogger.report(e, "with code: $statusCode")
    }
}

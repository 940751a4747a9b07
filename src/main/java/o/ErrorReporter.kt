package o

internal object ErrorReporter : (Throwable, Int?) -> Unit {
    override fun invoke(e: Throwable, statusCode: Int?) {
        // The status code may be null and is logged as such.
        ErrorLogger.logException(e, "with code: $statusCode")
    }

    @JvmStatic
    fun report(t: Throwable?) = AppLogger.report(t, null)

    @JvmStatic
    fun report(message: String?) = AppLogger.error(message)

    @JvmStatic
    fun report(t: Throwable?, message: String?) = AppLogger.report(t, message)

    @JvmStatic
    fun reportError(t: Throwable?) = AppLogger.report(t, null)

    @JvmStatic
    fun reportError(t: Throwable?, message: String?) = AppLogger.report(t, message)

    @JvmStatic
    fun reportWithMessage(t: Throwable?, message: String?) = AppLogger.report(t, message)

    @JvmStatic
    fun reportNetworkError(t: Throwable?, statusCode: String?) = AppLogger.report(t, "with code: $statusCode")

    @JvmStatic
    fun reportMessage(message: String?) = AppLogger.error(message)

    @JvmStatic
    fun read(t: Throwable?) = AppLogger.report(t, null)

    @JvmStatic
    fun log(t: Throwable?) = AppLogger.report(t, null)

    @JvmStatic
    fun log(t: Throwable?, message: String?) = AppLogger.report(t, message)

    @JvmStatic
    fun log(message: String?, t: Throwable?) = AppLogger.report(t, message)

    @JvmStatic
    fun logError(t: Throwable?, message: String?) = AppLogger.report(t, message)

    @JvmStatic
    fun logTaggedError(tag: String?, message: String?, t: Throwable?) = AppLogger.log(tag, message, t)

    @JvmStatic
    fun logErrorMessage(message: String?) = AppLogger.error(message)

    @JvmStatic
    fun logWarning(message: String?) = AppLogger.warn(message)

    @JvmStatic
    fun info(message: String?) = AppLogger.info(message)

    @JvmStatic
    fun write(message: String?) = AppLogger.debug(message)
}

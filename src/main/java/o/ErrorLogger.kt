package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the error and emits nothing, so the flow completes normally.
 */
internal class ErrorLogger : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        AppLogger.logError("Error $error")
    }

    companion object {
        @JvmStatic
        fun log(message: String?) = AppLogger.error(message)

        @JvmStatic
        fun log(t: Throwable?) = AppLogger.report(t, null)

        @JvmStatic
        fun log(t: Throwable?, message: String?) = AppLogger.report(t, message)

        @JvmStatic
        fun log(message: String?, t: Throwable?) = AppLogger.report(t, message)

        @JvmStatic
        fun log(tag: String?, message: String?) = AppLogger.log(tag, message)

        @JvmStatic
        fun logError(message: String?) = AppLogger.error(message)

        @JvmStatic
        fun logError(t: Throwable?) = AppLogger.report(t, null)

        @JvmStatic
        fun logError(message: String?, t: Throwable?) = AppLogger.report(t, message)

        @JvmStatic
        fun logError(tag: String?, message: String?, t: Throwable?) = AppLogger.log(tag, message, t)

        @JvmStatic
        fun logException(t: Throwable?) = AppLogger.report(t, null)

        @JvmStatic
        fun logException(t: Throwable?, message: String?) = AppLogger.report(t, message)

        @JvmStatic
        fun error(tag: String?, message: String?, t: Throwable?) = AppLogger.log(tag, message, t)

        @JvmStatic
        fun report(t: Throwable?) = AppLogger.report(t, null)

        @JvmStatic
        fun report(t: Throwable?, message: String?) = AppLogger.report(t, message)

        @JvmStatic
        fun write(t: Throwable?, message: String?) = AppLogger.report(t, message)
    }
}

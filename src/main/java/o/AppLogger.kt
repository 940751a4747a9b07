/*
 * Routes every log call to android.util.Log. The many overloads collapse onto a few paths:
 * untagged calls use the fixed tag, tagged ones fall back to it when given null, and overloads
 * with a throwable hand it to Log so its stack trace is printed. Null messages become the text
 * "null" through toString instead of failing.
 */
package o

import android.util.Log

/** The app's log: messages, warnings and errors go to the platform log, under the caller's tag or the app's. */
object AppLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: String?) = debug(message)

    @JvmStatic
    fun log(tag: String?, message: String?) {
        // toString on a null String? yields "null", so Log never receives null text.
        Log.d(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String?, message: String?, t: Throwable?) {
        Log.e(tag ?: TAG, message, t)
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    /** A message with format arguments, as String.format takes them. */
    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        // Formats only when args exist, so a bare message containing % is logged as written; e.g.
        // debug("a=%d", 5) logs a=5.
        Log.d(TAG, if (args.isEmpty()) message.toString() else String.format(message.toString(), *args))
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun logMessage(message: String?) = info(message)

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(t: Throwable?) = report(t, null)

    @JvmStatic
    fun error(t: Throwable?, message: String?) = report(t, message)

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun error(tag: String?, message: String?, t: Throwable?) = log(tag, message, t)

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        Log.w(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun write(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun logWarning(message: String?) = warn(message)

    @JvmStatic
    fun logError(message: String?) = error(message)

    @JvmStatic
    fun exception(t: Throwable?) = report(t, null)

    @JvmStatic
    fun logException(t: Throwable?) = report(t, null)

    @JvmStatic
    fun logException(tag: String?, message: String?, t: Throwable?) = log(tag, message, t)

    @JvmStatic
    fun report(t: Throwable?, message: String?) {
        // Falls back to the throwable's message; with no message anywhere the text is "null". E.g.
        // report(IOException("disk"), null) logs disk followed by the stack trace.
        Log.e(TAG, message ?: t?.message.toString(), t)
    }

    @JvmStatic
    fun warn(message: String?, t: Throwable?) {
        Log.w(TAG, message.toString(), t)
    }

    @JvmStatic
    fun warn(t: Throwable?) {
        // With only a throwable, Log.w prints its stack trace and no message.
        Log.w(TAG, t)
    }

    /** The platform log needs no setup: it is ready as soon as the app runs. */
    @JvmStatic
    fun ensureReady() {
    }

    @JvmStatic
    fun warn(tag: String?, message: String?, t: Throwable?) {
        Log.w(tag ?: TAG, message.toString(), t)
    }
}

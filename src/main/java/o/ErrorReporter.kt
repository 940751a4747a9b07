package o

import android.widget.Toast
import app.PrireRoApplication

internal object ErrorReporter : (Throwable, Int?) -> Unit {
    override fun invoke(e: Throwable, statusCode: Int?) {
        // The status code may be null and is logged as such.
        AppLogger.report(e, "with code: $statusCode")
    }

    /** Logs a 5xx answer of the backend. */
    fun reportServerError() {
        AppLogger.report(null, "Server error")
    }

    /** Tells the user of a failure by its translation key, with its code. */
    fun showError(code: Int, key: String) {
        Toast.makeText(PrireRoApplication.instance, "${Localizer.localize(key)} ($code)", Toast.LENGTH_LONG).show()
    }
}

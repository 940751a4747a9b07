/*
 * Reads the app's version and id from the package manager on every access.
 */
package common

import android.os.Build
import o.AppContextHolder

/** The app's own facts: its version as the package gives it. */
object AppInfo {
    val appVersion: String
        get() {
            val context = AppContextHolder.applicationContext
            // getPackageInfo is called on each read; a null versionName gives an empty string.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }

    /** The application id, as the package gives it. */
    val appId: String
        get() = AppContextHolder.applicationContext.packageName

    /** Sent with each API request: the app, its version and the device. */
    val userAgent: String
        get() = "PrireRo/$appVersion (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}

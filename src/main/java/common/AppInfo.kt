package common

import o.AppContextHolder

/** The app's own facts: its version as the package gives it. */
object AppInfo {
    val appVersion: String
        get() {
            val context = AppContextHolder.applicationContext
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }
}

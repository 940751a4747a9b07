package common

import android.content.Context
import o.AppContextHolder
import o.deviceId

/** The app's build and device facts that templates read: build stamps, form factor and screen. */
class AppEnvironment private constructor() {
    val applicationContext: Context
        get() = AppContextHolder.applicationContext

    fun isTablet(): Boolean = applicationContext.resources.configuration.smallestScreenWidthDp >= 600

    // This build carries no build stamps: date, branch, manifest and theme are empty.
    fun buildDate(): String = ""

    fun branch(): String = ""

    fun manifest(): String = ""

    fun theme(): String = ""

    fun deviceId(): String = o.deviceId()

    fun screenSize(): String {
        val configuration = applicationContext.resources.configuration
        return "${configuration.screenWidthDp}x${configuration.screenHeightDp}"
    }

    fun screenAspectType(): String {
        val configuration = applicationContext.resources.configuration
        val longSide = maxOf(configuration.screenWidthDp, configuration.screenHeightDp).toFloat()
        val shortSide = minOf(configuration.screenWidthDp, configuration.screenHeightDp).coerceAtLeast(1)
        return if (longSide / shortSide > 16f / 9f) "long" else "regular"
    }

    companion object {
        @JvmStatic
        val instance: AppEnvironment = AppEnvironment()
    }
}

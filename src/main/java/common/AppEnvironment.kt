/*
 * A single instance answers templates' questions about the build and the device. It reads the
 * configuration afresh on each call, so a rotation or resize shows up at once.
 */
package common

import android.content.Context
import o.AppContextHolder
import o.deviceId

/** The app's build and device facts that templates read: build stamps, form factor and screen. */
class AppEnvironment private constructor() {
    val applicationContext: Context
        get() = AppContextHolder.applicationContext

    /**
     * The smallest width does not change with rotation, so a device counts as a tablet in both
     * orientations.
     */
    fun isTablet(): Boolean = applicationContext.resources.configuration.smallestScreenWidthDp >= 600

    fun buildDate(): String = app.PrireRoApplication.getInstance().buildDate()

    fun branch(): String = app.PrireRoApplication.getInstance().branchName()

    // This build carries no manifest or theme stamp.

    fun manifest(): String = ""

    fun theme(): String = ""

    fun deviceId(): String = o.deviceId()

    fun screenSize(): String {
        val configuration = applicationContext.resources.configuration
        // Width comes first, in dp: a portrait screen of 411 by 891 gives "411x891".
        return "${configuration.screenWidthDp}x${configuration.screenHeightDp}"
    }

    fun screenAspectType(): String {
        val configuration = applicationContext.resources.configuration
        val longSide = maxOf(configuration.screenWidthDp, configuration.screenHeightDp).toFloat()
        // Clamped to 1, so a zero dimension cannot divide by zero.
        val shortSide = minOf(configuration.screenWidthDp, configuration.screenHeightDp).coerceAtLeast(1)
        // 16/9 is about 1.78. A screen of 411 by 891 has a ratio near 2.17 and gives long; one of
        // 640 by 360 is exactly 16:9, which is not greater, so it gives regular.
        return if (longSide / shortSide > 16f / 9f) "long" else "regular"
    }

    companion object {
        @JvmStatic
        val instance: AppEnvironment = AppEnvironment()
    }
}

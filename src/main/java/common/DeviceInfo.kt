/*
 * Reads the device's facts from Build, the system resources and the default locale on every call.
 * getInstance returns the object itself, for Java callers.
 */
package common

import android.content.res.Resources
import android.os.Build
import java.util.Locale

/** The device the app runs on: its form factor, model, system and language. */
object DeviceInfo {
    @JvmStatic
    fun getInstance(): DeviceInfo = this

    /** A tablet is a screen whose smallest width is 600dp or more. */
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL

    @JvmStatic
    fun getOs(): String = "android"

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * The manufacturer, then the model, separated by one space.
     */
    @JvmStatic
    fun getDeviceLongName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * Locale's toString form, such as en_US, rather than a language tag such as en-US.
     */
    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()
}

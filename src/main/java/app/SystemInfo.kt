package app

import android.os.Build
import java.util.Locale

/** The device's system: its language and locale, model and version. */
object SystemInfo {
    /** The system language's ISO 639 code, e.g. "en". */
    @JvmStatic
    fun getSystemIso639Language(): String = Locale.getDefault().language

    @JvmStatic
    fun getSystemDefaultLocaleString(): String = Locale.getDefault().toString()

    /** The manufacturer and model, e.g. "Google Pixel 7". */
    @JvmStatic
    fun getDeviceLongName(): String = deviceName()

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE
}

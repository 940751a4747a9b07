package app

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import java.util.Locale

/**
 * Metrics and density are read once when this file loads, so later display or density changes are
 * not reflected here.
 */
private val contextProvider = PrireRoApplication.instance
private val displayMetrics: DisplayMetrics = contextProvider.getApplicationContext().resources.displayMetrics
private val density = displayMetrics.density

/**
 * Converts a dp [Float] value to pixels according to the display metrics.
 */
internal fun dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        displayMetrics
    )
}

internal fun Int.dpToPx(): Float = dpToPx(toFloat())

/**
 * Returns [Build.MODEL].
 */
internal fun deviceModel(): String = Build.MODEL

/**
 * Returns [Build.MANUFACTURER] concatenated with [Build.MODEL].
 */
internal fun deviceName(): String {
    return Build.MANUFACTURER + " " + Build.MODEL
}

/**
 * Method returns a boolean indicating whether a device has a camera, based on the
 * number of cameras advertised by the camera system service and the system
 * feature declaration.
 *
 * @param context an Android context
 * @return true if the device has a camera
 */
internal fun hasCameraFeature(context: Context): Boolean {
    val packageManager = context.packageManager
    // Both the camera service must list a camera and the feature must be declared; either alone
    // returns false.
    return cameraCount(context) > 0 && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
}

private fun cameraCount(context: Context): Int {
    val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // A camera access failure is treated as no cameras rather than propagated.
    return try {
        manager.cameraIdList.size
    } catch (ignore: CameraAccessException) {
        0
    }
}

/**
 * Shows the soft keyboard immediately if the view is active for the input method, otherwise after a
 * small delay.
 * @param context The context of the view to show the keyboard to.
 * @param view that will obtain focus for entering the keyboard input.
 */
internal fun showKeyboard(context: Context?, view: View?) {
    if (context == null || view == null) {
        return
    }
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Showing input on a view the input method is not yet attached to does nothing, so that case
    // is retried after a delay.
    if (imm.isActive(view)) {
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    } else {
        showKeyboardDelayed(context, view)
    }
}

/**
 * Shows the soft keyboard after a small delay.
 * @param context The context of the view to show the keyboard to.
 * @param view that will obtain focus for entering the keyboard input.
 */
internal fun showKeyboardDelayed(context: Context?, view: View?) {
    if (context == null || view == null) {
        return
    }
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Delayed 500 ms on the view's own queue, so the request is dropped if the view is detached
    // first.
    view.postDelayed({ imm.showSoftInput(view, InputMethodManager.SHOW_FORCED) }, 500)
}

/**
 * Hides the soft keyboard.
 * @param context The context of the view to hide the keyboard from.
 * @param view whose window token is used to hide the keyboard.
 */
internal fun hideKeyboard(context: Context?, view: View?) {
    if (context == null || view == null) {
        return
    }
    val imm = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Checks if API level is 23 or above.
 */
internal fun isApi23OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

/**
 * Checks if API level is 26 or above.
 */
internal fun isApi26OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * Checks if API level is 29 or above.
 */
internal fun isApi29OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

/**
 * Checks if API level is 33 or above.
 */
internal fun isApi33OrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}

/**
 * Returns the current OS version name.
 */
internal fun osVersionName(): String {
    // Known versions map to a fixed short name; newer ones fall back to the release string the
    // system reports.
    return when (Build.VERSION.SDK_INT) {
        Build.VERSION_CODES.LOLLIPOP -> "5.0"
        Build.VERSION_CODES.LOLLIPOP_MR1 -> "5.1"
        Build.VERSION_CODES.M -> "6.0"
        Build.VERSION_CODES.N -> "7.0"
        Build.VERSION_CODES.N_MR1 -> "7.1"
        Build.VERSION_CODES.O -> "8.0"
        Build.VERSION_CODES.O_MR1 -> "8.1"
        Build.VERSION_CODES.P -> "9.0"
        else -> Build.VERSION.RELEASE
    }
}

/**
 * Checks whether the device has a fingerprint hardware element or not.
 */
@Throws(SecurityException::class)
internal fun hasFingerprintHardware(context: Context): Boolean {
    val api = Build.VERSION.SDK_INT
    return if (api >= Build.VERSION_CODES.M) {
        // Below API 23 the fingerprint service does not exist, so it is only queried at 23 and
        // above.
        val manager = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?
        manager != null && manager.isHardwareDetected
    } else {
        false
    }
}

private fun normalizeLanguageCode(languageCode: String): String {
    // Lowercased and mapped so the legacy codes iw, in and ji come out as he, id and yi.
    return languageCode
        .lowercase(Locale.getDefault())
        .intern()
        .let {
            when (it) {
                "iw" -> "he" // Hebrew
                "in" -> "id" // Indonesian
                "ji" -> "yi" // Yiddish
                else -> it
            }
        }
}

/**
 * These caches are plain globals with no locking; after a locale change callers must run
 * resetCaches or stale values are returned.
 */
private var cachedLocale: Locale? = null
private var languageCache: String? = null
private var languageCodeCache: String? = null

internal fun defaultLocale(): Locale {
    if (cachedLocale == null) cachedLocale = Locale.getDefault()
    return cachedLocale!!
}

internal fun languageCode(): String {
    if (languageCodeCache == null) {
        if (languageCache == null) languageCache = normalizeLanguageCode(defaultLocale().language)
        // Copies the normalized code, so both accessors return the same value until reset.
        languageCodeCache = languageCache
    }
    return languageCodeCache!!
}

internal fun normalizedLanguageCode(): String {
    if (languageCache == null) languageCache = normalizeLanguageCode(defaultLocale().language)
    return languageCache!!
}

internal fun resetCaches() {
    languageCache = null
    cachedLocale = null
    languageCodeCache = null
}

/**
 * Unlike the accessors above, this returns the raw language without normalization.
 */
internal fun languageOfLocale(): String = defaultLocale().language

/**
 * Returns the value of a dp scaled according to the device's display density.
 */
internal fun Float.scaleByDensity(): Float {
    return this * density
}

/**
 * Returns the screen width in pixels.
 */
@Suppress("DEPRECATION")
internal fun screenWidthPixels(activity: Activity): Int {
    val metrics = DisplayMetrics()
    val display = activity.windowManager.defaultDisplay
    display.getMetrics(metrics)
    return metrics.widthPixels
}

/**
 * Returns true if current orientation is landscape
 */
internal fun isLandscape(): Boolean? {
    // Reads the application configuration, not an activity's, and never returns null despite the
    // nullable type.
    return Configuration.ORIENTATION_LANDSCAPE == contextProvider.getResources()
        .configuration.orientation
}

/**
 * Adds a FLAG_SECURE flag to this window. Marks this window as secure.
 */
internal fun setSecureWindow(activity: Activity?) {
    if (activity != null) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}

/**
 * Hides the soft keyboard.
 */
internal fun hideKeyboardFromActivity(activity: Activity?) {
    if (activity == null || activity.currentFocus == null) {
        return
    }
    val view = activity.currentFocus
    val imm = activity.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // The early return above ensures currentFocus was non-null, so the assertion holds unless
    // focus changes in between.
    imm.hideSoftInputFromWindow(view!!.windowToken, 0)
}

/**
 * Returns the platform name
 */
internal fun platformName(): String {
    return "android"
}

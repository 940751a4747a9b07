/*
 * Checks run at call time against the device's Build.VERSION.SDK_INT.
 */
package o

import android.os.Build

object SdkVersions {
    /** ImageDecoder came with Android 9 (API 28). */
    @JvmStatic
    fun supportsImageDecoder(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

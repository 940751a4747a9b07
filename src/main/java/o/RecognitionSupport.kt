/*
 * Reports true only on Android 10 (API 29, Q) or newer.
 */
package o

import android.os.Build

object RecognitionSupport {
    @JvmStatic
    fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

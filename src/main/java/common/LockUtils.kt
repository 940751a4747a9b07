/*
 * Keyboard hiding forwarded to KeyboardUtils, and a fingerprint check through the platform
 * FingerprintManager.
 */
package common

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.view.View

/** The lock screens' helpers: the keyboard, and whether the device can unlock with a finger. */
object LockUtils {
    /**
     * An Activity is a Context, so this uses KeyboardUtils' context-and-view overload.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) = KeyboardUtils.hideKeyboard(activity, view)

    /** A sensor is there and a finger is enrolled. */
    @JvmStatic
    fun isFingerprintAvailable(activity: Activity?): Boolean {
        // A null activity, or a device without the fingerprint service, answers false.
        val manager = activity?.getSystemService(FingerprintManager::class.java) ?: return false
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }
}

/*
 * Holds the runtime permission names the app asks for and checks whether they are granted. It also
 * opens this app's system settings page so a user can grant what was refused.
 */
package o

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

object PermissionUtils {

    private val MEDIA_PERMISSIONS = arrayOf("android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO")
    private val STORAGE_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE")
    private val READ_MEDIA_IMAGES_PERMISSION = "android.permission.READ_MEDIA_IMAGES"
    private val CAMERA_AND_AUDIO_PERMISSIONS = arrayOf<String>("android.permission.INTERNET", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    private val AUDIO_PERMISSIONS = arrayOf<String>("android.permission.INTERNET", "android.permission.RECORD_AUDIO")

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The "package" scheme with this app's package name points the settings intent at this
        // app's own details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivityForResult(intent, 27083)
    }

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        // Runtime permissions only exist from API 23 on.
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        for (str in permissions) {
            // Any result other than 0 (PERMISSION_GRANTED) returns false at the first denied name,
            // checked against AppContextHolder's context. With no names given, the loop is skipped
            // and the result is true.
            if (ContextCompat.checkSelfPermission(AppContextHolder.applicationContext, str) != 0) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        return hasPermissions(permission)
    }

    /**
     * Each getter returns the shared array itself, so a change made by one caller is seen by every
     * later caller.
     */
    fun getMediaPermissions(): Array<String> {
        return MEDIA_PERMISSIONS
    }

    fun getStoragePermissions(): Array<String> {
        return STORAGE_PERMISSIONS
    }

    fun getReadMediaImagesPermission(): String {
        return READ_MEDIA_IMAGES_PERMISSION
    }

    fun getCameraAndAudioPermissions(): Array<String> {
        return CAMERA_AND_AUDIO_PERMISSIONS
    }

    fun getAudioPermissions(): Array<String> {
        return AUDIO_PERMISSIONS
    }
}

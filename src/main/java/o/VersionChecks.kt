package o

import android.os.Build

/** The platform versions that change which permissions a media pick or a camera capture needs. */
object VersionChecks {
    /** From Android 13, media is read with READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. */
    @JvmStatic
    fun isPostMScreenshot(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** From Android 10, a capture saved through the app needs no storage permission. */
    @JvmStatic
    fun isPostMediaAudio(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

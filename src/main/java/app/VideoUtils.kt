/*
 * Inspects and copies videos given by content Uri, using the application context from
 * AppContextHolder for every platform call. getVideoSize is the shared step: saveVideo passes its
 * width and height to VideoConversionHelper, and loadThumbnail uses it as the requested size on
 * newer APIs. Each MediaMetadataRetriever is created, queried and released within one call, so no
 * state carries over between calls.
 */
package app

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import java.io.File
import o.AppContextHolder
import o.VideoConversionHelper
import util.MediaFileHelper

object VideoUtils {
    // Copies the video into the app's movies folder at its original resolution; returns the new file's path.
    fun saveVideo(uri: Uri): String? {
        val context = AppContextHolder.application()
        val directory = File(
            context.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "Eventra/Videos"
        )

        val videoSize = getVideoSize(uri)

        // The result is null when the converter returns null, and the output name is always
        // file.mp4 in that folder.
        return VideoConversionHelper.convertVideo(context as Context, uri, directory.path, "file.mp4", videoSize.width, videoSize.height)?.absolutePath
    }

    fun loadThumbnail(uri: Uri): Bitmap? {
        return try {
            val filePath = MediaFileHelper.instance.getFilePath(AppContextHolder.application() as Context, uri)
            // ContentResolver.loadThumbnail exists only from API 29, so older devices build the
            // thumbnail from a file path instead.
            if (isApi29OrAbove()) {
                val size = getVideoSize(uri)
                AppContextHolder.application().contentResolver.loadThumbnail(uri, size, null)
            } else {
                ThumbnailUtils.createVideoThumbnail(filePath!!, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        } catch (ex: Exception) {
            // Any failure on either branch makes the result null.
            null
        }
    }

    fun isLongerThan(uri: Uri, milliseconds: Long): Boolean {
        val context = AppContextHolder.application()
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(context as Context, uri)
        val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        mediaMetadataRetriever.release()

        // Duration is in milliseconds, so a value of 90000 against 60000 returns true.
        return time!!.toLong() > milliseconds
    }

    // Missing dimensions are read as 0.
    private fun getVideoSize(uri: Uri): Size {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(AppContextHolder.application() as Context, uri)
        val height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0"
        val width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0"
        mediaMetadataRetriever.release()

        // For example, "1920" and "1080" give Size(1920, 1080).
        return Size(width.toInt(), height.toInt())
    }
}

/*
 * Suspend block, run inside a coroutine, that re-encodes the preview bitmap as JPEG. It writes the
 * result to the cache under the file name of the picked image and returns the string that
 * saveToCache produces.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.net.Uri
import com.google.android.gms.common.util.IOUtils
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import o.AppContextHolder
import o.DrawableBitmapConverter
import util.MediaFileHelper

internal class AttachmentBlockCreatorShowPreviewImageCompressedImagePathClosure1x1(
        private val imageUri: Uri,
        private val bitmap: Bitmap
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        val imagePath = MediaFileHelper.instance.getFilePath(AppContextHolder.context, imageUri)
        val stream = DrawableBitmapConverter.compressToJpeg(bitmap)
        // The bytes are copied out before the stream is closed, so the cache write reads from an
        // in-memory copy.
        val imageBytes = stream.toByteArray()
        IOUtils.closeQuietly(stream)
        // Only the last path segment is kept, e.g. "/storage/x/photo.png" gives "photo.png"; !!
        // throws if the path has no segments.
        return DrawableBitmapConverter.saveToCache(ByteArrayInputStream(imageBytes), Uri.parse(imagePath).lastPathSegment!!)
    }
}

/*
 * Turns drawables, on-screen views and image URIs into bitmaps, and writes image bytes to a cache
 * file. decodeBitmap is the main path: it decodes the URI with ImageDecoder when SdkVersions
 * allows it, otherwise through MediaStore. scaleBitmap then resizes the result so its longer side
 * is 1200 pixels, and a final copy applies the rotation that getExifRotation reads on the older
 * path. getExifRotation reads the URI through AppContextHolder's content resolver and falls back
 * to a MediaStore orientation query. All members sit in the companion object and keep no state.
 */
package o

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.exifinterface.media.ExifInterface

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.exception.BitmapDecoderException

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Converts drawables, views and image URIs to bitmaps.
 */
class DrawableBitmapConverter {
    companion object {
        @JvmStatic
        fun compressToJpeg(bitmap: Bitmap): ByteArrayOutputStream {
            return ByteArrayOutputStream().apply {
                // Quality is 60 out of 100; the stream comes back unclosed, holding the encoded
                // JPEG bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, this)
            }
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            // Stays null when drawable is null, so a null input gives a null result.
            var b: Bitmap? = null
            drawable?.run {
                if (this is BitmapDrawable && this.bitmap != null) {
                    // Resource is BitmapDrawable and bitmap is not null
                    return this.bitmap
                }
                // Resource is not BitmapDrawable or bitmap is null
                val bitmap = if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // Bitmap sized to the drawable
                    Bitmap.createBitmap(
                        intrinsicWidth,
                        intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                } else {
                    // Drawable has no intrinsic size, use a 1x1 bitmap
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }

                val canvas = Canvas(bitmap)
                // This overwrites the drawable's bounds to cover the whole canvas, and they stay
                // changed after the call; a drawable without intrinsic size is drawn into a single
                // pixel.
                setBounds(0, 0, canvas.width, canvas.height)
                draw(canvas)
                b = bitmap
            }
            return b
        }

        @JvmStatic
        fun viewToBitmap(view: View): Bitmap {
            // Captures the root view of the hierarchy, not only the given view, through its
            // drawing cache, which is switched off again once the bitmap is made.
            val renderView = view.rootView
            renderView.isDrawingCacheEnabled = true
            val returnedBitmap = Bitmap.createBitmap(renderView.drawingCache)
            renderView.isDrawingCacheEnabled = false
            return returnedBitmap
        }

        /**
         * Decodes a bitmap from a URI, scales it and rotates it by its orientation.
         * Decoding failures are reported and end in a BitmapDecoderException.
         */
        @JvmStatic
        @Throws(BitmapDecoderException::class)
        fun decodeBitmap(
            contentResolver: ContentResolver,
            fileUri: Uri,
            isForPreview: Boolean
        ): Bitmap {

            // Only a null path is rejected here, and with NullPointerException rather than
            // BitmapDecoderException.
            if (fileUri.path == null) {
                throw NullPointerException("URI Path should not be null")
            }

            var bitmap: Bitmap? = null
            try {
                bitmap = if (SdkVersions.supportsImageDecoder()) {
                    val source =
                        ImageDecoder.createSource(contentResolver, fileUri)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(contentResolver, fileUri)
                }
            } catch (e: IOException) {
                // An IOException is only logged and leaves bitmap null, so it surfaces as the
                // BitmapDecoderException below instead of propagating.
                AppLogger.error(e)
            }

            if (bitmap == null) {
                throw BitmapDecoderException(fileUri.toString())
            }

            val matrix = Matrix().apply {
                // The image decoder already applies the orientation itself.
                if (!SdkVersions.supportsImageDecoder()) {
                    preRotate(getExifRotation(fileUri).toFloat())
                }
            }
            // Scaling happens before the rotation copy, so the 1200 limit applies to the unrotated
            // image; a 4000x3000 photo becomes 1200x900 and, with a 90 degree rotation, ends as
            // 900x1200.
            val scaledBitmap = scaleBitmap(bitmap)
            return Bitmap.createBitmap(
                scaledBitmap,
                0,
                0,
                scaledBitmap.width,
                scaledBitmap.height,
                matrix,
                false
            )
        }

        private fun getExifRotation(file: Uri): Int {

            // Only FileNotFoundException is caught here; other failures from opening or querying
            // the URI reach decodeBitmap.
            try {
                // read the EXIF rotation first, fall back to the media store orientation
                val exifOrientation = getExifOrientation(
                    AppContextHolder.context.contentResolver.openInputStream(
                        file
                    )
                )

                if (exifOrientation >= 0) {
                    // The stream is opened again because getExifOrientation closed the first one,
                    // and the orientation is parsed a second time.
                    return getExifOrientation(
                        AppContextHolder.context.contentResolver.openInputStream(
                            file
                        )
                    )
                } else {
                    val filePathColumn =
                        arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION)

                    // Fallback when the EXIF data has no orientation tag: the value is taken from
                    // the first row of a MediaStore query on the same URI.
                    val cursor = AppContextHolder.context.contentResolver.query(
                        file,
                        filePathColumn,
                        null,
                        null,
                        null
                    )
                    var orientationColumnIndex = 0
                    if (cursor != null) {
                        cursor.moveToFirst()
                        orientationColumnIndex = cursor.getColumnIndex(
                            MediaStore.Images.Media.ORIENTATION
                        )
                        return cursor.getInt(orientationColumnIndex)
                    }
                }
            } catch (e: FileNotFoundException) {
                // do nothing if file couldn't be located
            }

            // Reached when the query returns no cursor or the file can't be found, meaning no
            // rotation.
            return 0
        }

        private fun getExifOrientation(inputStream: InputStream?): Int {
            try {
                val exif = ExifInterface(inputStream!!)
                val orientation = exif.getAttributeInt("Orientation", 0)
                // Maps EXIF codes to degrees: 6 gives 90, 3 gives 180, 8 gives 270; a missing tag
                // (0) gives -1 so getExifRotation tries MediaStore, and every other code,
                // including mirrored ones, gives 0.
                return when (orientation) {
                    0 -> return -1
                    6 -> 90
                    3 -> 180
                    8 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                // unreadable EXIF data counts as no rotation
            } finally {
                try {
                    // The stream is closed here whatever the parse result, which is why callers
                    // must open a new one for each read.
                    inputStream?.close()
                } catch (e: IOException) {
                    // close failures are ignored
                }
            }

            return 0
        }

        @JvmStatic
        fun saveToCache(inputStream: ByteArrayInputStream, suffix: String): String {
            try {
                // Prefers the external cache directory when external storage is mounted, otherwise
                // the app's internal cache directory.
                val cacheDir =
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                        AppContextHolder.context.externalCacheDir
                    } else {
                        AppContextHolder.context.cacheDir
                    }

                return CommonUtils.writeToFile(inputStream, suffix, cacheDir).absolutePath
            } catch (e: Exception) {
                val errorMessage = "Unable to send image $suffix"
                AppLogger.report(e, errorMessage)
                throw IllegalArgumentException(errorMessage, e)
            } finally {
                IOUtils.closeQuietly(inputStream)
            }
        }

        @JvmStatic
        fun scaleBitmap(bitmapToScale: Bitmap?): Bitmap {
            if (bitmapToScale == null) throw NullPointerException("Bitmap to scale is NULL!")

            val width = bitmapToScale.width
            val height = bitmapToScale.height
            // Width over height as a double, so the ratio isn't truncated by integer division.
            val ratio = width / height.toDouble()

            // The longer side becomes 1200 px, so smaller images are enlarged too: a 600x900
            // portrait has ratio 0.667 and becomes 800x1200, while a square image takes the else
            // branch and becomes 1200x1200.
            return if (height > width) {
                val scaledWidth = (ratio * 1200).toInt()
                val scaledHeight = 1200
                Bitmap.createScaledBitmap(bitmapToScale, scaledWidth, scaledHeight, false)
            } else {
                val scaledWidth = 1200
                val scaledHeight = (1200 / ratio).toInt()
                Bitmap.createScaledBitmap(bitmapToScale, scaledWidth, scaledHeight, false)
            }
        }
    }
}

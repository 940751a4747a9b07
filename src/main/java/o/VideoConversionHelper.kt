/*
 * Converts a video at a URI into a file at outputPath through the shared VideoConverter, and
 * returns that converter's output file, or null on a URISyntaxException.
 */
package o

import android.content.Context
import android.net.Uri

import java.io.File
import java.net.URISyntaxException

object VideoConversionHelper {
    fun convertVideo(context: Context, uri: Uri, outputPath: String, conversionParam: String, width: Int, height: Int): File? {
        val file: File?
        var file2: File? = null
        try {
            val videoConverter = VideoConverter.getInstance()
            // The output is scaled to half the requested width and height.
            if (videoConverter.convert(context, uri, null, File(outputPath), conversionParam, width / 2, height / 2, 0)) {
                AppLogger.logMessage("Video Conversion Complete")
            } else {
                AppLogger.logMessage("Video conversion in progress")
            }
            // The file is taken from VideoConverter.outputFile whether convert returned true or
            // false.
            file = VideoConverter.outputFile
            file2 = file
        } catch (e: URISyntaxException) {
            AppLogger.error(e)
        }
        return file2
    }
}

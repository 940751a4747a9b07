/*
 * writeToFile makes a temp file prefixed "image" in the directory, or the default temp directory
 * when that is null, and closes only its own output stream, leaving the input to the caller;
 * onFileLoaded only logs the path at debug level.
 */
package o

import java.io.File
import java.io.InputStream

object CommonUtils {
    /** Copies the stream into a new file in the directory, named with the given suffix. */
    @JvmStatic
    fun writeToFile(input: InputStream, suffix: String, directory: File?): File =
        File.createTempFile("image", suffix, directory).apply { outputStream().use { input.copyTo(it) } }

    /** A document file is ready to be shown, downloaded or taken from the cache. */
    @JvmStatic
    fun onFileLoaded(file: File) = AppLogger.debug("PDF file loaded: ${file.path}")
}

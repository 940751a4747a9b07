/*
 * Replaces the file's contents with the stream; only the file stream is closed.
 */
package com.prirero.android.legalrequirements

import java.io.File
import java.io.InputStream

fun File.copyInputStreamToFile(inputStream: InputStream) {
    outputStream().use { inputStream.copyTo(it) }
}

/*
 * Copies the whole stream into the named file; both streams are closed, even on failure.
 */
package common

import java.io.File
import java.io.InputStream

/** Writes a downloaded stream into a file of the given directory. */
object FileSaver {
    /** Saves [input] as [name] in [dir] (replacing a file of that name) and closes it. */
    @JvmStatic
    fun save(input: InputStream, name: String?, dir: File): File {
        // A null name makes File's constructor throw a NullPointerException.
        val file = File(dir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}

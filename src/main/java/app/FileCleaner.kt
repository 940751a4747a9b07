/*
 * A path that is not a folder lists as null, so nothing is deleted.
 */
package app

import java.io.File

/** Empties a folder, keeping the folder itself. */
object FileCleaner {
    @JvmStatic
    fun clean(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

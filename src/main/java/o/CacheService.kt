/*
 * Callers fetch a file by key, which may be null, and add entries by giving put a Writer that
 * fills the file.
 */
package o

import java.io.File

/** A cache of files on disk, by key. */
interface CacheService {
    fun get(key: CacheKey): File?

    fun put(key: CacheKey, writer: Writer)

    /** Writes an entry's data to its file; false keeps nothing. */
    fun interface Writer {
        fun write(file: File): Boolean
    }
}

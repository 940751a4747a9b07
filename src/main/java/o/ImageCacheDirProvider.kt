/*
 * Builds a Coil disk cache whose files live in an image_cache subdirectory of the application
 * context's cache directory.
 */
package o

import coil.disk.DiskCache as FileCache
import kotlin.jvm.functions.Function0

internal object ImageCacheDirProvider : Function0<FileCache> {
    override fun invoke(): FileCache {
        val builder = FileCache.Builder()
        val cacheDir = AppContextHolder.instance().cacheDir
        return builder.directory(cacheDir.resolve("image_cache")).build()
    }
}

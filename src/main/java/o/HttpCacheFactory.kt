/*
 * Creates an OkHttp disk cache in the app cache's http_cache folder, capped at 104,857,600 bytes.
 */
package o

import java.io.File

import okhttp3.Cache

object HttpCacheFactory : () -> Any {
    override fun invoke(): Any {
        val cacheDir = File(AppContextHolder.context().cacheDir, "http_cache")
        return Cache(cacheDir, 100L * 1024 * 1024) // 100 MB
    }
}

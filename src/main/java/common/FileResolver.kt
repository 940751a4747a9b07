/*
 * Uris that are not content uris return their path, or the whole uri string when they have none.
 * Content uris are copied into the cache directory.
 */
package common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/** The file path behind a picked file's uri: a file uri's own path, a content uri's copy in the cache. */
object FileResolver {
    @JvmStatic
    fun resolvePath(context: Context, uri: Uri): String {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return uri.path ?: uri.toString()
        // Keeps only the file name of the last segment, so "docs/a.pdf" gives a.pdf; an empty
        // name, ".", "..", or no segment at all gives "attachment".
        val name = File(uri.lastPathSegment ?: "attachment").name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "attachment"
        val file = File(context.cacheDir, name)
        // A cached file of the same name is overwritten; a null input stream throws on the !!.
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}

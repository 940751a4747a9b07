/*
 * One lazily made instance asks the content resolver first and falls back to the extension map
 * only when that answer is null.
 */
package shared

import android.net.Uri
import android.webkit.MimeTypeMap
import o.AppContextHolder

/** The MIME type of a picked file: the content resolver's answer, else the one of its extension. */
class MimeTypeResolver private constructor() {

    /**
     * Null when neither source knows the type.
     */
    fun getMimeType(uri: Uri): String? =
        AppContextHolder.context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))

    companion object {
        @JvmStatic
        val instance: MimeTypeResolver by lazy { MimeTypeResolver() }
    }
}

/*
 * One lazily made shared instance turns a picked file's URI into a path, using only the URI and a
 * media store query.
 */
package util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Finds where a picked media file lives on the device. */
class MediaFileHelper private constructor() {

    /** The file path behind [uri]: its own path for a file URI, else the media store's data column (or the URI's path). */
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        // use closes the cursor even on the early return. A null cursor, a missing column, an
        // empty result or a null cell all fall through to uri.path.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) return cursor.getString(column)
        }
        return uri.path
    }

    companion object {
        @JvmStatic
        val instance: MediaFileHelper by lazy { MediaFileHelper() }
    }
}

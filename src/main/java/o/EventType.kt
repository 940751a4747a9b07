/*
 * Resolves Android Uris to file-system paths and derives file extensions and MIME types. getPath
 * picks a strategy from the Uri's kind. External-storage document Uris map onto the external
 * storage directory. Downloads and media document Uris are rebuilt as content Uris and read
 * through queryData, as are plain content Uris, and file Uris return their own path. getExtension
 * and getMimeType stand alone.
 */
package o

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.util.Locale

object EventType {

    /**
     * Returns "" when no branch matches, such as a document Uri from another authority or a
     * non-primary storage volume.
     */
    fun getPath(context: Context, uri: Uri): String? {
        val result = ""
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids here have the form "volume:relative path", so "primary:DCIM/a.jpg"
                // becomes the external storage directory plus "/DCIM/a.jpg"; other volumes fall
                // through to "".
                val split = docId.split(":").toTypedArray()
                if (split[0].equals("primary", ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val uriS = Uri.parse("content://downloads/public_downloads")
                // A non-numeric id returns "" instead of throwing; an id of "42" gives the public
                // downloads Uri with 42 appended.
                val file = ContentUris.withAppendedId(uriS, docId.toLongOrNull() ?: return result)
                return queryData(context, file, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                // Media ids look like "image:42": the prefix picks the collection and the part
                // after the colon becomes the _id selection argument.
                val contentUri: Uri = when (split[0]) {
                    "image" -> {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> {
                        Uri.EMPTY
                    }
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return queryData(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Google Photos content falls back to its last path segment
            var path: String? = queryData(context, uri, null, null).takeIf { it != "null" }
            if (path == null) {
                val authority = uri.authority
                if ("com.google.android.apps.photos.content" == authority || "com.google.android.apps.photos.contentprovider" == authority) {
                    // A Uri with no path segments makes the result "".
                    path = uri.lastPathSegment ?: return ""
                }
            }
            // Stays null for other authorities when the query found no row.
            return path
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path ?: result
        }
        return result
    }

    /**
     * Projects only the DATA column and returns its value from the first row. It returns the
     * string "null" when the cursor is null or empty. Exceptions from query or
     * getColumnIndexOrThrow propagate, but finally closes any cursor that was opened.
     */
    @JvmStatic
    private fun queryData(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String {
        var cursor: Cursor? = null
        val column = arrayOf(MediaStore.Files.FileColumns.DATA)
        try {
            cursor = context.contentResolver.query(uri, column, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val elementAt = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                return cursor.getString(elementAt)
            }
        } finally {
            cursor?.close()
        }
        return "null"
    }

    /**
     * The result keeps the dot and uses only the last one: "a.tar.gz" gives ".gz", a name with no
     * dot gives "", and ".bashrc" gives the whole name.
     */
    @JvmStatic
    fun getExtension(fileName: String): String {
        val dot = fileName.lastIndexOf(".")
        return if (dot >= 0) {
            fileName.substring(dot)
        } else {
            ""
        }
    }

    /**
     * Content Uris ask the ContentResolver from AppContextHolder's context. Other Uris look up the
     * lowercased extension in MimeTypeMap. Either way the result is null when the type is unknown.
     */
    fun getMimeType(uri: Uri): String? {
        val mimeType: String?
        if ("content" == uri.scheme) {
            val contentResolver = AppContextHolder.context().contentResolver
            mimeType = contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
        return mimeType
    }

}

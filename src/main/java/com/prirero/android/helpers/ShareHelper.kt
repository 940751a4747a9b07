/*
 * Shares an item described by a string-keyed map, either as plain text through a chooser or, for
 * images, by first downloading the content URL. The image is saved into a cache subdirectory and
 * exposed as a FileProvider URI before the chooser starts. SharedItem parses the map and picks the
 * type, shareExternal routes by that type, and shareImage calls cacheFileAndGetUri, then
 * grantUriPermissions. Every share runs as a coroutine launched in the given scope, and only the
 * network fetch moves onto the injected dispatcher.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.FileProvider
import app.ApiClient.Companion.normalizeUrl
import common.AppContext
import common.FileSaver
import o.AppLogger
import o.ServiceLocator
import o.stateMonitor
import okhttp3.Request

/**
 * JvmOverloads gives Java callers constructors that fall back to the application scope and the IO
 * dispatcher; the dispatcher is used only for the download in cacheFileAndGetUri.
 */
class ShareHelper @JvmOverloads constructor(
    val scope: CoroutineScope = ServiceLocator.applicationScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Coroutine exception handler that only passes the throwable to AppLogger.error.
     */
    class ExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.error(exception)
        }
    }

    /**
     * Subdirectory created under the external or internal cache directory to hold downloaded share
     * files.
     */
    private val cacheDirName: String = "cache_files"


    /**
     * The serializedItem and type parameters are not stored; only the derived fields remain
     * readable.
     */
    class SharedItem private constructor(
        serializedItem: Map<String, Any?>,
        type: String,
        val mimeType: String,
        val content: String,
        val filename: String,
        val typeEnum: Type
    ) {
        /**
         * Missing or null keys become empty strings, so an item without "type" resolves to
         * UNKNOWN.
         */
        constructor(data: Map<String, Any?>) : this(
            data,
            data["type"]?.toString() ?: "",
            data["mime_type"]?.toString() ?: "",
            data["content"]?.toString() ?: "",
            data["filename"]?.toString() ?: "",
            Type.fromValue(data["type"]?.toString() ?: "")
        )

        enum class Type(private val value: String) {
            TEXT("text"),
            URL("url"),
            IMAGE("image"),
            UNKNOWN("");

            companion object {
                @JvmStatic
                fun fromValue(value: String): Type {
                    for (b in values()) {
                        if (b.value.equals(value, ignoreCase = true)) {
                            return b
                        }
                    }
                    return UNKNOWN
                }
            }
        }
    }

    fun shareExternal(fragment: Fragment, sharedItem: Map<String, Any?>) {
        scope.launch {
            val item = SharedItem(sharedItem)
            when (item.typeEnum) {
                SharedItem.Type.IMAGE -> shareImage(item.content, item.filename, fragment)
                else -> {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = item.mimeType.ifEmpty { "text/plain" }
                        putExtra(Intent.EXTRA_TEXT, item.content)
                    }
                    fragment.activity?.startActivity(Intent.createChooser(shareIntent, item.filename))
                }
            }
        }
    }

    /**
     * Returns null whenever the download, directory creation or URI building fails, after logging
     * the error.
     */
    suspend fun cacheFileAndGetUri(url: String, title: String?): Uri? {
        try {
            val normalizedUrl = url.normalizeUrl()
            // The inner catch logs network errors and yields null, so a failed request skips the
            // save rather than reaching the outer catch.
            val inputStream = withContext(dispatcher) {
                try {
                    val request = Request.Builder()
                        .url(normalizedUrl)
                        .build()
                    return@withContext ServiceLocator.okHttpClient()
                        .newCall(request)
                        .execute()
                        ?.body
                        ?.byteStream()
                } catch (e: Exception) {
                    AppLogger.error(e)
                }

                return@withContext null
            }

            if (inputStream != null) {
                var newTitle: String? = title
                if (title.isNullOrEmpty()) {
                    newTitle = url.replace("/", "_")
                }
                newTitle = newTitle?.let { toFileName(it) }

                val state: String = Environment.getExternalStorageState()
                val extCacheDir: File? =
                    if (Environment.MEDIA_MOUNTED == state) AppContext.context.externalCacheDir else AppContext.context.cacheDir
                val cacheDir = File(extCacheDir, cacheDirName)
                // The IOException thrown here is caught below, so the caller receives null.
                if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                    throw IOException("Unable to create dir: $cacheDirName")
                }

                val file = FileSaver.save(inputStream, newTitle, cacheDir)
                // getUriForFile throws if the file lies outside the provider's configured paths;
                // that exception is also logged and turns into null.
                return FileProvider.getUriForFile(
                    AppContext.context,
                    "com.infiniti.meetings.fileprovider",
                    file
                )
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }

        return null
    }

    private fun toFileName(name: String): String {
        val flat = name.replace("/", "_").replace("\\", "_")
        // Flattens path separators, so "a/b\c" becomes "a_b_c"; the names "." and ".." become "_"
        // and "__".
        return if (flat == "." || flat == "..") flat.replace(".", "_") else flat
    }

    private fun shareImage(url: String, title: String, fragment: Fragment) {
        scope.launch {
            // A null URI means nothing is shared; the cause was already logged.
            cacheFileAndGetUri(url, title)?.let { uri ->
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, title)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Assigning flags replaces any flags set earlier rather than adding to them.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }

                val chooserIntent = Intent.createChooser(shareIntent, title)
                // Permissions are granted before the chooser starts, so the target apps can read
                // the cached file.
                grantUriPermissions(fragment, chooserIntent, listOf(uri))

                // The chooser is started only while the app is in use; the file stays cached either way.
                if (ServiceLocator.stateMonitor.value.isActive()) {
                    fragment.activity?.startActivityForResult(chooserIntent, 27083)
                }
            }
        }
    }

    companion object {
        /**
         * Grants read and write access to each URI for every package whose activity resolves the
         * intent; it returns silently when the fragment has no context.
         */
        fun grantUriPermissions(fragment: Fragment, intent: Intent, uris: List<Uri>) {
            val context = fragment.context ?: return
            context.packageManager?.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )?.run {
                for (resolveInfoItem in this) {
                    // Grant permissions for all targeted income Intents
                    for (uri in uris) {
                        context.grantUriPermission(
                            resolveInfoItem.activityInfo.packageName,
                            uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }
            }
        }
    }
}

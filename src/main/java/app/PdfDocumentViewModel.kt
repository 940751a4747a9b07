/*
 * Works out the URL of a PDF document for the current event, then gets a local copy of it off the
 * main thread and publishes that copy through the file LiveData. All the work starts in the
 * constructor. It picks the target URL, launches one coroutine on the given dispatcher, maps the
 * URL scheme to a local File, and then either reuses a cached copy or downloads one with
 * openStream. validatedFileName builds the cache file name from the document name and suffix.
 */
package app

import o.AppLogger
import o.ClassResolver
import o.CommonUtils
import o.ServiceLocator
import android.content.Context
import android.os.Environment
import android.text.AndroidCharacter
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import common.EventRepository
import o.AppContextHolder
import o.BaseViewModel
import java.io.File
import java.io.InputStream
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import okio.source

/**
 * mapper supplies the current event used to rebuild the URL, and dispatcher runs the file and
 * network work, which is Dispatchers.IO unless another is passed.
 */
class PdfDocumentViewModel(
    private val document: PDFDocument,
    private val mapper: EventRepository = ServiceLocator.eventRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * Gets at most one post per load: the local File, or null when openStream gave no stream.
     */
    var file: MutableLiveData<File> = MutableLiveData()

    init {
        // currentEvent is a lateinit property that may not be set yet
        val currentEvent = try {
            mapper.currentEvent
        } catch (e: UninitializedPropertyAccessException) {
            // With no current event, nothing is rebuilt and document.url is used as it stands.
            null
        }

        val target = currentEvent?.let {
            var pdfUrl = document.url

            val hasNodeUrl = pdfUrl.contains(it.nodeUrl)
            val hasApiPath = pdfUrl.contains("/api/")
            val isAbsolute = pdfUrl.contains("https://") || pdfUrl.contains("http://")

            // Relative URLs, and absolute ones on the event's node outside /api/, are rebuilt for the event
            if ((hasNodeUrl || !isAbsolute) && (!hasApiPath || !isAbsolute)) {
                // For "files/2/a.pdf", first is "files" and last is "a.pdf", so middle segments
                // are not passed to the rebuild.
                val split = pdfUrl.split("/")
                val nodeUrl = it.nodeUrl
                val eid = it.eid
                val first = split.firstOrNull() ?: ""
                val last = split.lastOrNull() ?: ""
                // The URL is rebuilt by a dynamically loaded class
                pdfUrl = try {
                    (ClassResolver.resolve(View.resolveSizeAndState(0, 0, 0),
                            (31499 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            AndroidCharacter.getMirror('0').code - 16) as Class<*>)
                            .getMethod("write", String::class.java, String::class.java,
                                    String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, first, last) as String
                } catch (e: Throwable) {
                    // Reflection wraps failures in InvocationTargetException, so its cause is
                    // rethrown and escapes the constructor.
                    throw e.cause ?: e
                }
            }

            pdfUrl
        } ?: document.url

        // Any exception inside the launched block ends here with no action, so file gets no value
        // for that load.
        val handler = CoroutineExceptionHandler { _, _ -> }

        viewModelScope.launch(handler + dispatcher) {
            val context: Context = AppContextHolder.context
            // The external cache is used only while external storage is mounted, and the internal
            // cache otherwise.
            val cacheDirectory = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }

            // Any scheme other than the four below maps to null, and then nothing is posted.
            when (UriScheme.fromUriString(target)) {
                UriScheme.FILE -> {
                    File(URI(target))
                }

                UriScheme.HTTP, UriScheme.HTTPS, UriScheme.UNDEFINED -> {
                    // Remote and scheme-less targets share a cache file named after the document,
                    // which a later load with the same name can find.
                    File(cacheDirectory, validatedFileName(document.name, document.nameSuffix))
                }

                else -> null
            }?.let { pdfFile ->
                val fileToRead = if (pdfFile.exists() && document.useCache) {
                    CommonUtils.onFileLoaded(pdfFile)
                    pdfFile
                } else {
                    openStream(target)?.let {
                        // sink(false) truncates instead of appending, so an old copy is replaced
                        // whole.
                        pdfFile.sink(false).buffer().run {
                            writeAll(it.source())
                            flush()
                            close()
                        }
                        CommonUtils.onFileLoaded(pdfFile)
                        pdfFile
                    }
                }
                // postValue is used because this runs on the background dispatcher.
                file.postValue(fileToRead)
            }
        }
    }

    class Factory(private val document: PDFDocument) : ViewModelProvider.Factory {

        /**
         * modelClass is never checked, so every request yields a PdfDocumentViewModel cast to T.
         */
        override fun <T : BaseViewModel> create(modelClass: Class<T>): T =
                PdfDocumentViewModel(document) as T
    }

    companion object {

        /**
         * Returns the body stream of a successful GET. It returns null for a failed status, a
         * missing body or any thrown exception, which is logged.
         */
        private fun openStream(url: String): InputStream? {
            try {
                val request = Request.Builder().url(url).build()
                val response = ServiceLocator.okHttpClient().newCall(request).execute()
                // A failed response is closed here because its body is not handed on.
                if (!response.isSuccessful) {
                    response.close()
                    return null
                }
                val body: ResponseBody? = response.body
                if (body != null) {
                    return body.byteStream()
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
            return null
        }

        @JvmStatic
        fun validatedFileName(name: String?, suffix: String?): String {
            // Both null and "" give the default name, and the suffix is then ignored.
            if (name.isNullOrEmpty()) {
                return "pdf_file.pdf"
            }
            // Whitespace, dots, slashes, backslashes and dash punctuation become underscores, so
            // "Annual Report.v2" with suffix "_en" gives "Annual_Report_v2_en.pdf".
            return StringBuilder()
                    .append(Regex("[\\s./\\\\\\p{Pd}]").replace(name, "_"))
                    .append(suffix ?: "")
                    .append(".pdf")
                    .toString()
        }
    }
}

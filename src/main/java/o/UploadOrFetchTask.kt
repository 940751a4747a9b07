/*
 * Chooses how to carry out an intercepted WebView request by its HTTP method and returns a
 * NetworkResult, or null when a POST or PUT has no request data. GET and any other method run
 * MapperSerializerClosure on the web view serializer's dispatcher with the request headers. Other
 * POSTs and all PUTs pass both body and headers to their own closures. A POST whose last path
 * segment is "upload-photo" instead sends the host activity's first selected URI as a multipart
 * JPEG form through the shared OkHttp client.
 */
package o

import android.view.View
import android.webkit.WebResourceRequest
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Uploads the photo if the request targets "upload-photo", or makes a
 * GET/PUT/POST request to fetch some information
 */
internal suspend fun UploadOrFetchTask(
    request: WebResourceRequest,
    webView: AppWebView,
    baseUrl: String,
    currentPaths: AppWebView.RequestData?,
    client: AppWebView.AppWebViewClient
): NetworkResult<*>? {
    return when (request.method) {
        "GET" -> {
            val serializer = webView.mapperSerializer
            withContext(serializer.dispatcher, MapperSerializerClosure(serializer, baseUrl, currentPaths?.headers ?: emptyMap()))
        }
        "POST" -> {
            // POST needs a body and headers, so without request data it returns null and makes no
            // network call.
            if (currentPaths == null) return null
            if (request.url.lastPathSegment == "upload-photo") {
                val activity = findHostActivity(client.owner as View)
                val uri = activity?.selectedUris?.get(0)
                val filePath = UriPathResolver.getPath(AppContextProvider.get(), uri!!)

                val file = File(filePath)

                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                        "photo",
                        file.name,
                        file.asRequestBody("image/jpeg".toMediaType())
                    )
                    .build()

                val request: Request = Request.Builder()
                    .url(baseUrl)
                    .post(body).build()
                // execute() blocks the current thread; a non-success status becomes an Error
                // carrying the HTTP code, while success wraps the unread body.
                ServiceLocator.okHttpClient().newCall(request).execute().run {
                    if (isSuccessful) {
                        NetworkResult.Success(this.body!!)
                    } else {
                        NetworkResult.Error(IOException("Error while trying to upload the profile image"), code)
                    }
                }
            } else {
                val serializer = webView.mapperSerializer
                withContext(serializer.dispatcher, MapperSerializerClosure2(serializer, baseUrl, currentPaths.body, currentPaths.headers))
            }
        }
        "PUT" -> {
            // The isInitialized check avoids reading the lateinit event before it is set. It runs
            // before the null check, so the handler fires even when this PUT then returns null.
            if (client.owner.eventHolder::event.isInitialized &&
                baseUrl.contains(client.owner.eventHolder.event.eid)
            ) {
                client.owner.eventChangeHandler.onEventChanged()
            }

            if (currentPaths == null) return null
            val serializer = webView.mapperSerializer
            withContext(serializer.dispatcher, MapperSerializerClosure3(serializer, baseUrl, currentPaths.body, currentPaths.headers))
        }
        else -> {
            val serializer = webView.mapperSerializer
            // Methods other than GET, POST and PUT take the GET path and ignore any body.
            withContext(serializer.dispatcher, MapperSerializerClosure(serializer, baseUrl, currentPaths?.headers ?: emptyMap()))
        }
    }
}

package o

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import java.io.ByteArrayInputStream
import kotlin.io.readText
import kotlin.io.use

/**
 *
 * This method runs the intercepted request and turns its result into a WebResourceResponse.
 * JSON responses are also handed to the app scripts as events; images, responses without a
 * content type and failed requests give null
 *
 * @return WebResourceResponse to load when the interception was successful, or null
 */
suspend fun CoroutineScope.InterceptRequestCoroutine(
    mimeType: String,
    baseUrl: String,
    url: String,
    request: WebResourceRequest,
    webView: AppWebView,
    requestData: AppWebView.RequestData?,
    client: AppWebView.AppWebViewClient
): WebResourceResponse? {

    // The fetch runs as a child of this scope, so cancelling the scope also cancels the fetch.
    val fetchUrl = async {
        UploadOrFetchTask(
            request, webView, url, requestData, client
        )
    }

    return when (val networkResult = fetchUrl.await()) {

        is NetworkResult.Success<*> -> {

            // The body stream can be read only once, so it is read into a byte array here and closed
            // by use.
            val responseBytes = (networkResult.data as ResponseBody).byteStream().use { inputStream ->
                inputStream.readBytes()
            }

            // The branch is chosen by the content type subtype: for "application/json" that is
            // "json".
            when ((networkResult.data as ResponseBody).contentType()?.subtype) {
                "json" -> {
                    val mapper = ObjectMapperFactory.getObjectMapper()
                    val jsonResponse = String(responseBytes, Charsets.UTF_8)
                    // A JSON body whose top level is not an object is not handed to the scripts.
                    val mutableMap = mapper.readValue(jsonResponse, Any::class.java) as? MutableMap<String, Any>
                    mutableMap?.let { ServiceLocator.appScriptsExecutor().handleEvents(it) }
                    return WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        ByteArrayInputStream(
                            jsonResponse.toByteArray()
                        )
                    )
                }
                "png", "jpeg", "gif", "svg", null -> return null
                else -> {
                    // Other bodies are passed back as read, labelled with the mime type the
                    // caller supplied and UTF-8.
                    return WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        ByteArrayInputStream(
                            responseBytes
                        )
                    )
                }
            }


        }
        else -> {
            // Any result that is not a Success is taken to be an Error; another subtype would
            // throw a cast exception here.
            networkResult as NetworkResult.Error
            logError(
                networkResult.exception,
                "Unable to process url: \n $baseUrl \n $url,\n error code: ${networkResult.httpCode}"
            )
            // Returning null lets the WebView carry on with its own loading of the url.
            return null
        }
    }
}

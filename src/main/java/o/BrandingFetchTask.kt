/*
 * Fetches a branding document as a coroutine body and wraps the result in a NetworkResult. It
 * builds the URL from the request's branding path, runs the call, and parses the response with the
 * companion parser.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

internal class BrandingFetchTask(private val request: BrandingRequest) :
    suspend (CoroutineScope) -> NetworkResult<Map<String, Any>> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Map<String, Any>> {
        // Declared before the try so the catch can still report the status code when failure comes
        // after a response arrived; otherwise the code is null.
        var response: Response? = null
        return try {
            val url: String = UrlFactory.write(request.branding)
            response = HttpCall(url).write()
            @Suppress("UNCHECKED_CAST")
            NetworkResult.Success(with(request) { response.handleResponse(BrandingParserReference(request)) } as Map<String, Any>)
        } catch (e: Throwable) {
            NetworkResult.Error(e, response?.code)
        }
    }
}

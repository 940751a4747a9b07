/*
 * Builds a JSON request for one URL, sends it on the API client's IO dispatcher and reports to a
 * LiveData builder scope: Loading first, then Success with what handleResponse produces using the
 * caller's fromResponse, or Error. The result is cast to T without a runtime check.
 */
package app

import app.ApiClient.Companion.normalizeUrl
import androidx.lifecycle.LiveDataScope
import com.prirero.android.models.result.NetworkResult
import common.LocaleInfo
import kotlinx.coroutines.withContext
import o.DeepLinkConfig
import o.NetworkUtils
import o.UrlRequest
import okhttp3.Response
import okhttp3.ResponseBody

/** Emits Loading, then runs the request on the IO dispatcher and emits Success or Error. */
class SampleClosure<T>(
  private val apiClient: ApiClient,
  private val url: String,
  private val branding: String,
  private val params: Map<String, String>,
  private val fromResponse: (ResponseBody) -> Any?
) : suspend (LiveDataScope<NetworkResult<T>>) -> Unit {
  
  override suspend fun invoke(collector: LiveDataScope<NetworkResult<T>>) {
    val parameters = LinkedHashMap<String, String>().apply {
      this["Accept"] = "application/json"
      this["Content-Type"] = "application/json"
      this["branding"] = branding
      this["scheme"] = DeepLinkConfig.scheme()
      this["language"] = LocaleInfo.systemLanguage()
      this["deviceId"] = o.deviceId()
    }
    
    // The URL is made absolute and normalized first, so callers may pass paths relative to the
    // server base URL.
    val request = UrlRequest(url.normalizeUrl(), parameters)
    val headers = mutableMapOf<String, String>().apply {
      this["localip"] = NetworkUtils.localIp()
    }
    
    collector.emit(NetworkResult.Loading)
    
    withContext(ApiClient.dispatcherOf(apiClient)) {
      var response: Response? = null
      
      try {
        response = request.send(params, headers)
        @Suppress("UNCHECKED_CAST")
        collector.emit(NetworkResult.Success(with(apiClient) { response.handleResponse(fromResponse) } as T))
      } catch (e: Throwable) {
        // If send throws before any response exists, the error carries a null status code.
        collector.emit(NetworkResult.Error(e, response?.code))
      }
    }
  }
}

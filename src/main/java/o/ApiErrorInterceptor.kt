package o

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that reports server errors (5xx responses).
 */
class ApiErrorInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
      val response = chain.proceed(chain.request())

      // The request is read again after proceed; only its URL is used.
      val url: String = chain.request().url.toString()

      if (url.contains("/api/v1/info")) {
        // Responses of the info endpoint are never reported.
        return response
      }
      val code = response.code
      // Only 500 to 599 are reported; the response is returned unchanged either way.
      if (code >= 500 && code < 600) {
        ServiceLocator.errorReporter().reportServerError()
      }
      return response
    }
}

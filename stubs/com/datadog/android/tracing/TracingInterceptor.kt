// Stand-in for the Datadog SDK's tracing OkHttp interceptor (not served): passes each request on.
package com.datadog.android.tracing

import okhttp3.Interceptor
import okhttp3.Response

class TracingInterceptor : Interceptor {
    /**
     * Adds no trace headers and opens no span, unlike Datadog's interceptor, which traces each
     * request.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

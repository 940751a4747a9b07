// Stand-in for the Datadog SDK's RUM OkHttp interceptor (not served): passes each request on.
package com.datadog.android.rum

import okhttp3.Interceptor
import okhttp3.Response

class RumInterceptor : Interceptor {
    /**
     * Records nothing, unlike Datadog's interceptor, which reports each request as a RUM resource.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

/*
 * Serializes the script parameter map into one string with the shared object mapper and wraps it
 * as a multipart form field named params; the coroutine scope goes unused.
 */
package com.prirero.android.appscripts

import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.MultipartBody

internal class AppScriptsExecutorConvertParamsToPartClosure2(
    private val appScriptParams: Map<String, Any>
) : suspend (CoroutineScope) -> MultipartBody.Part {
    override suspend fun invoke(scope: CoroutineScope): MultipartBody.Part {
        val strParams: String = ObjectMapperFactory.getObjectMapper().writeValueAsString(appScriptParams)
        return MultipartBody.Part.createFormData("params", strParams)
    }
}

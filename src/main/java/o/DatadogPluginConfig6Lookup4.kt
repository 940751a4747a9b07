/*
 * Joins a prefix and a url through a two-argument helper method called by reflection. It then
 * passes the result and the map to a mapper step on the mapper's IO context and returns that
 * step's value.
 */
package o

import android.os.Process
import android.text.TextUtils
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DatadogPluginConfig6Lookup4(
    private val `$prefix`: String,
    private val `$url`: String,
    private val `$config`: DatadogPluginConfig,
    private val `$map`: Map<String, Any>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val prefix = `$prefix`
        val url = `$url`
        // The helper class is loaded at runtime and its string builder is invoked reflectively.
        val str: String = try {
            (ClassResolver.resolve(
                Process.myTid() shr 22,
                (View.resolveSize(0, 0) + 31499).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 33
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, prefix, url) as String
        } catch (e: Throwable) {
            // The cause is unwrapped when present, so the helper's own exception propagates
            // instead of the reflection wrapper.
            throw e.cause ?: e
        }

        val prireRoEventMapper = `$config`.mapper()
        // The helper's string, not the raw prefix or url, is what SpanEventMapper17 receives.
        return withContext(
            prireRoEventMapper.ioContext,
            SpanEventMapper17(prireRoEventMapper, str, `$map`)
        )
    }
}

/*
 * Runs as a suspending block that may clear the client's cookies and may let a flavor check stop
 * early. It then passes either a stored event or the raw code and values to the config's
 * iconCompat. All inputs are constructor captures, and the block keeps no state of its own.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope

class DatadogPluginConfig4(
    private val `$apiFlag`: Boolean,
    private val `$config`: DatadogPluginConfig,
    private val `$actCode`: String,
    private val `$callback`: (Throwable, Int) -> Unit,
    private val `$primaryFlag`: Boolean,
    private val `$secondaryFlag`: Boolean,
    private val `$onEvent`: (PrireRoEvent) -> Unit,
    private val `$primaryValue`: String,
    private val `$secondaryValue`: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cookies are removed and flushed only when the API flag is false; flush persists the
        // removal to storage.
        if (!`$apiFlag`) {
            val api = `$config`.client()
            val cookieManager = api.cookieManager
            cookieManager.removeAllCookies(null)
            api.cookieManager.flush()
        }

        // For the partnerbrand flavor, a false result from remoteAction ends the block before any
        // event lookup.
        if (BuildConfig.FLAVOR == "partnerbrand") {
            if (!`$config`.remoteAction(`$actCode`, `$callback`)) {
                return
            }
        }

        val prireRoEventMapper = `$config`.mapper()
        val event = getBridge.runDatabase(prireRoEventMapper.db, SpanEventMapper9(prireRoEventMapper))
        // A null event gives a null actCode, which never equals the non-null captured code, so the
        // branch below runs only with a non-null event.
        if (`$actCode` == event?.actCode) {
            `$config`.iconCompat(event!!, `$primaryFlag`, `$secondaryFlag`, `$onEvent`, `$callback`)
        } else {
            `$config`.iconCompat(
                `$actCode`,
                `$primaryValue`,
                `$secondaryValue`,
                `$primaryFlag`,
                `$secondaryFlag`,
                `$onEvent`,
                `$callback`
            )
        }
    }
}

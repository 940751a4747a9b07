/*
 * Fires the picture-in-picture event and waits half a second. It then builds a request URL from
 * the event's node URL, the event id and the picture, and fetches it. On success, it runs an app
 * script that opens a new message addressed to the fp_ext_id from the response.
 */
package o

import android.view.ViewConfiguration
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay

internal suspend fun NavigationCoroutine(networkInteractor: VideoCallParticipantsController, picture: String): Unit {
    networkInteractor.enterPictureInPictureEvent.fire()
    delay(500)
    val nodeUrl = networkInteractor.eventService.event.nodeUrl
    val eid = networkInteractor.eventService.event.eid

    // The request URL is built by a helper that is loaded and invoked reflectively.
    val fileurl: String = try {
        // The class comes from three values computed from ViewConfiguration readings. Its static
        // read(String, String, String) gets nodeUrl, eid and picture, and the result is cast to
        // String.
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        (ClassResolver.resolve(
            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1,
            ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 31499).toChar(),
            32 - (ViewConfiguration.getPressedStateDuration() shr 16)
        ) as Class<*>)
            .getMethod("read", String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, picture) as String
    } catch (e: Throwable) {
        // Method.invoke wraps anything read throws in an InvocationTargetException, so rethrowing
        // the cause surfaces the original error.
        throw e.cause ?: e
    }

    val response = networkInteractor.eventService.fetch(fileurl)
    if (response is NetworkResult.Success<*>) {
        // Non-success results are dropped without action. A missing key puts null into the
        // recipients array.
        val extId = (response.data as Map<*, *>)["fp_ext_id"]
        val request = AppScriptInfo("actions/open-new-message", mapOf("recipients" to arrayOf(extId)))
        networkInteractor.appScriptsExecutor.executeAppScript(request)
    }
}

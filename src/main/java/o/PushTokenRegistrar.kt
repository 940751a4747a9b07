/*
 * Registers this device's Firebase messaging token with an event's server and removes it again,
 * keeping per-event state in PushTokenStore preferences keyed by PushTokenStore.keyFor(event).
 * checkAndRegister uses the stored token, retry and version entries to decide whether registerPush
 * must run. registerPush builds its request from fetchPushParams and, on success, records the
 * token id and the version marker. unregister sends a delete for a stored token id through
 * launchDelete, which clears the entries on success or hands the key and URL to storage.put on
 * failure, and refreshAll retries whatever storage.allEntries returns.
 */
package o

import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushTokenRegistrar {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * One store shared by every method here, so all of them read and write the same preference
     * groups.
     */
    internal val storage = PushTokenStore()

    @JvmStatic
    fun checkAndRegister() {
        // Nothing happens when the API holds no current event.
        if (AppComponents.api.hasEvent()) {
            val event = AppComponents.api.event
            val key = PushTokenStore.keyFor(event)
            val versionMatch = storage.appVersionPrefs
                .getString(key, null) == "2.17.0"
            // Registration runs when the key is absent from both the token and retry preferences,
            // or when the stored version is not "2.17.0". For example, a stored token with version
            // "2.16.0" registers again, while a stored token with "2.17.0" does nothing.
            val shouldRegister = (!storage.pushPrefs.contains(key) && !storage.retryPrefs.contains(key)) || !versionMatch
            if (shouldRegister) {
                registerPush(event)
            }
        }
    }

    fun registerPush(event: PrireRoEvent) {
        // The request runs asynchronously on the IO dispatcher, so callers return before any
        // result is stored.
        AppComponents.scope.launch(ioDispatcher) {
            try {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // The event's base URL comes from a reflectively loaded helper.
                val baseUrl = try {
                    (ClassResolver.resolve(
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1,
                        (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 31498).toChar(),
                        android.os.Process.getElapsedCpuTime().compareTo(0L) + 31
                    ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String
                } catch (e: Throwable) {
                    // Unwraps the exception thrown through Method.invoke, so the outer catch logs
                    // and cleans up using the underlying cause.
                    throw e.cause ?: e
                }
                val url = "$baseUrl/push/register"
                val result = AppComponents.api
                    .registerPushToken(url, fetchPushParams())
                when (result) {
                    is NetworkResult.Success -> {
                        val key = PushTokenStore.keyFor(event)
                        // The token id and the version marker are written together, so
                        // checkAndRegister's version test passes on the next call. The retry entry
                        // is removed afterwards.
                        storage.pushPrefs.edit().putString(key, result.data.pushTokenId).apply()
                        storage.appVersionPrefs.edit().putString(key, "2.17.0").apply()
                        val key2 = PushTokenStore.keyFor(event)
                        storage.retryPrefs.edit().remove(key2).apply()
                    }
                    is NetworkResult.Error -> {
                        AppLogger.report(result.exception, "with code: ${result.httpCode.toString()}")
                        // A failed response is reported with its HTTP code and the event goes to
                        // EventCleanup.clean, the same as any exception caught below.
                        EventCleanup.clean(event)
                    }
                    NetworkResult.Loading -> {}
                }
            } catch (ex2: Exception) {
                logError(ex2)
                EventCleanup.clean(event)
            }
        }
    }

    /**
     * Suspends until the Firebase token arrives, and the resulting map is passed to
     * registerPushToken as its parameters.
     */
    suspend fun fetchPushParams(): Map<String, String> {
        return mapOf(
            "platform" to "android",
            "app_version" to "2.17.0+1",
            "token" to awaitToken(),
            "device_name" to app.deviceName(),
            "device_id" to deviceId(),
            "device_type" to "POD",
            "udid" to "N/A"
        )
    }


    private suspend fun awaitToken(): String = suspendCoroutine { cont ->
        val task: Task<String> = FirebaseMessaging.getInstance().token
        // Each listener resumes the continuation once. A failure resumes with the exception, which
        // reaches registerPush's catch and leads to cleanup.
        task.addOnSuccessListener { token -> cont.resume(token) }
            .addOnFailureListener { exception -> cont.resumeWithException(exception) }
    }

    /**
     * Unregister the push registration for a given event.
     * Drops the event's pending registration and, if a token was stored,
     * asks the server to remove it.
     */
    fun unregister(event: PrireRoEvent) {
        val key = PushTokenStore.keyFor(event)
        // The retry entry is removed before the token lookup, so a pending registration is dropped
        // even when no token id is stored and no request is sent.
        storage.retryPrefs.edit().remove(key).apply()
        val tokeId = storage.pushPrefs.getString(PushTokenStore.keyFor(event), null)
        if (tokeId != null) {
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The event's base URL comes from a reflectively loaded helper.
            val baseUrl = try {
                (ClassResolver.resolve(
                    (android.os.Process.getThreadPriority(0) + 20) shr 6,
                    (TextUtils.indexOf("", '0', 0, 0) + 31500).toChar(),
                    32 - View.getDefaultSize(0, 0)
                ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The delete URL ends with the stored token id rather than the device token.
            val url = "$baseUrl/push/$tokeId"
            launchDelete(key, url)
        }
    }

    /**
     * Launch a request that removes a push token on the server.
     * On failure, store it as a pending delete for retry.
     */
    private fun launchDelete(key: String, url: String) {
        AppComponents.scope.launch(ioDispatcher) {
            try {
                val result = AppComponents.api
                    .deletePushToken(url)
                when (result) {
                    is NetworkResult.Success -> {
                        val keyName = result.data
                        // Success clears the pending delete, the token id and the version marker,
                        // so a later checkAndRegister for that event would register again.
                        storage.deletePrefs.edit().remove(key).apply()
                        storage.pushPrefs.edit().remove(key).apply()
                        storage.appVersionPrefs.edit().remove(key).apply()
                    }
                    is NetworkResult.Error -> {
                        AppLogger.report(result.exception, "with code: ${result.httpCode.toString()}")
                        // On an error response or an exception, the key and URL go to storage.put
                        // so that refreshAll can replay the delete.
                        storage.put(key, url)
                    }
                    NetworkResult.Loading -> {}
                }
            } catch (ex2: Exception) {
                logError(ex2)
                storage.put(key, url)
            }
        }
    }

    fun logError(e: Throwable) {
        AppLogger.error(e)
    }

    /**
     * Refreshes the registrations in the background and retries the pending deletes.
     */
    @JvmStatic
    fun refreshAll() {
        // The block is launched without waiting, so the delete retries below start alongside it.
        AppComponents.scope.launch(ioDispatcher, block = GetStacktraceClosure4())

        // Clean up pending deletes
        storage.allEntries()?.forEach { (pushTokenId, url) ->
            launchDelete(pushTokenId, url.toString())
        }
    }

}

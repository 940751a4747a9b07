/*
 * Loads a meeting's participant data source and hands the first resulting list to the host under
 * the given key. invoke clears the loader's consumed flag, builds a flow with the sourceFlow
 * extension and takes only its first emission. sourceFlow chooses a path by source type. Enum
 * sources use their own flow. JavaScript sources first try a local navigation-action handler and
 * otherwise POST. Url sources GET or POST according to their configured method.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.view.ViewConfiguration

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.modules.meeting.data.MeetingNavDoc

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class GetActionEventSourceClosure3(
    private val source: NavDocSourceHost,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This throws if the host has no nav doc or if the nav doc is not a MeetingNavDoc. A
        // missing source loader ends the load silently.
        val loader = (source.navDoc!! as MeetingNavDoc).participants.sourceLoader
            ?: return
        // The consumed flag is cleared first because several sourceFlow branches call markConsumed
        // during this load.
        loader.consumed.set(false)
        loader.getEspressoIdlingResource()
        val flow = loader.sourceFlow(flatten = true)
            ?: return
        // Only the first emission is used, and the cast to a list of maps is unchecked. If the
        // flow is empty, as when the repository has no event, or the first value is null, this
        // returns without calling onSourceLoaded.
        val earlierEntries = flow.firstOrNull() as List<Map<String, Any?>>?
            ?: return
        source.onSourceLoaded(key, earlierEntries)
    }

    private fun SourceLoader.sourceFlow(
        flatten: Boolean
    ): Flow<Any?>? {
        // Enum sources need no repository event or URL, so they are served before the event check
        // and run on the loader's dispatcher.
        if (dataSource.sourceType == DataSource.Type.Enum) {
            val ref = ReadListOfMapsType()
            markConsumed()
            return flow(
                GetActionEventSourceInvokeSuspendInlinedLoadDefaultClosure3x2(
                    this,
                    ref
                )
            ).flowOn(dispatcher)
        }
        // Without an event no URL can be built, so the load is marked consumed and yields an empty
        // flow.
        if (repository.event == null) {
            markConsumed()
            return emptyFlow<Any?>()
        }
        val event = repository.event ?: throw UninitializedPropertyAccessException()
        // JavaScript sources first try a local navigation action. A null result falls through to
        // the remote POST below.
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            val executor = localAppScriptExecutor
            val info = AppScriptInfo(getRenderedString(dataSource.jsPath), renderedParams)
            val list = executor.executeLocally(info)
            if (list != null) {
                return flowOf(list)
            }
        }
        val headers = renderedHeaders
        val url: String
        val method: String
        val data: Map<String, Any?>?
        when (dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val script = getRenderedString(dataSource.jsPath)
                // The request URL is built by a method looked up at runtime
                url = try {
                    val args = arrayOf<Any?>(nodeUrl, eid, script)
                    val minVolume = AudioTrack.getMinVolume()
                    (lookupClass(
                        ViewConfiguration.getScrollDefaultDelay() shr 16,
                        ((Process.myPid() shr 22) + 31499).toChar(),
                        32 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                        .invoke(null, *args) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the target in InvocationTargetException,
                    // so rethrowing the cause surfaces the original error.
                    throw e.cause ?: e
                }
                data = renderedParams
                method = "POST"
            }

            DataSource.Type.Url -> {
                // A null method becomes empty and so reaches the unknown-method error below.
                // Otherwise, for example, "get" becomes "GET".
                method = (dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // The URL prefix is built by a method looked up at runtime
                val prefix = try {
                    val args = arrayOf<Any?>(nodeUrl, eid)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    (lookupClass(
                        1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        (Color.alpha(0) + 31499).toChar(),
                        (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 31
                    ) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, *args) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The rendered source URL is appended to the prefix. Url sources send no params,
                // so a POST from this branch gets an empty-map body.
                url = prefix + getRenderedString(dataSource.sourceUrl)
                data = null
            }

            else -> {
                markConsumed()
                error("Unknown ds type for: $docId - ${dataSource.sourceType}")
            }
        }
        // JavaScript sources always reach this point as POST. Url sources use their configured
        // method, and any other method is rejected.
        return when (method) {
            "GET" -> {
                val repository = this.repository
                // invoke always passes flatten = true, so its GET loads take this cache-observing
                // branch.
                val fetched: Flow<Any?> = if (flatten) {
                    var appEidPid = ""
                    if (repository.event != null) {
                        appEidPid = (repository.event ?: throw UninitializedPropertyAccessException()).appEIDPID
                    }
                    val ref = object : TypeReference<List<Map<String, Any?>>>() {}
                    // distinctUntilChanged drops consecutive equal cache emissions, so unchanged
                    // rows are not converted and delivered again.
                    val entries = repository.database.cacheDao().observe(url, 0, appEidPid)
                        .distinctUntilChanged()
                    // flowOn moves only the upstream payload read and the conversion onto the
                    // repository dispatcher. The onStart closure runs in the collector's context
                    // before the first cached value arrives.
                    SpanEventMapper.StoredPayloadFlow(entries)
                        .map { SpanEventMapper.objectMapper.convertValue(it, ref) }
                        .flowOn(repository.dispatcher)
                        .onStart(
                            GetActionEventSourceInvokeSuspendInlinedLoadDefaultClosure3x5(
                                repository,
                                url,
                                headers,
                                flatten
                            )
                        )
                } else {
                    // Without flatten, the data comes from a flow built by closure 3x7, and
                    // upstream errors are passed to closure 3x8.
                    val ref = object : TypeReference<List<Map<String, Any?>>>() {}
                    flow(
                        GetActionEventSourceInvokeSuspendInlinedLoadDefaultClosure3x7(
                            repository,
                            url,
                            headers,
                            flatten,
                            ref
                        )
                    ).catch(
                        GetActionEventSourceInvokeSuspendInlinedLoadDefaultClosure3x8(
                            repository,
                            url
                        )
                    ).flowOn(repository.dispatcher)
                }
                // Each value from either GET branch marks the loader consumed before it reaches
                // the collector.
                fetched.onEach {
                    markConsumed()
                }
            }

            "POST" -> {
                val repository = this.repository
                // A null body becomes an empty map before the repository builds the request body.
                val data0 = repository.buildRequestBody(data.orEmpty())
                val ref = WriteListOfMapsType()
                flow(
                    EventFetchCoroutine(
                        flatten,
                        repository,
                        url,
                        data0,
                        ref,
                        headers
                    )
                ).onEach(GetActionEventSourceInvokeSuspendInlinedLoadDefaultClosure3x12(this))
            }

            else -> {
                markConsumed()
                error("Unknown method type for: $docId")
            }
        }
    }

    /**
     * Returns entries only when a local handler applies and succeeds. Any null result sends the
     * caller on to the remote request.
     */
    private fun LocalAppScriptsExecutor.executeLocally(
        appScript: AppScriptInfo
    ): List<Map<String, Any?>>? {
        // Each guard returns null, which defers to the remote path. The guards cover a missing
        // event, disabled navigation actions, and a script path with no matching action type.
        repository.event ?: return null
        configurationManager.isNavigationActionEnabled() || return null
        val type = NavigationActionType.from(appScript.path) ?: return null
        val result = runCatching {
            // Only MorselVisibility has a local handler. Because runCatching is inline, the else
            // branch returns null from executeLocally itself.
            when (type) {
                NavigationActionType.MorselVisibility -> {
                    val action: NavigationAction = MorselVisibilityAction()
                    action.handleSourceLoad(
                        repository.event ?: throw UninitializedPropertyAccessException(),
                        appScript,
                        trHelper,
                        configurationManager
                    )
                }
                else -> return null
            }
        }
        // Failures are logged rather than thrown. The null that getOrNull then yields sends the
        // caller to the remote request.
        result.exceptionOrNull()?.let {
            logError("Exception in executeSourceLoadLocally: $it")
        }
        // The safe cast yields null for a result that is not a list. Element types are not checked
        // because generics are erased.
        return result.getOrNull() as? List<Map<String, Any?>>
    }
}

/*
 * Turns a DataSource into a Flow of parsed values by rendering its URL, headers and params as
 * Mustache templates against renderValues. load chooses a path by source type. Enum sources are
 * produced by a local closure. JavaScript sources may be answered by a local navigation action.
 * Otherwise a URL and HTTP method are derived, and a cached GET, a direct GET or a POST flow is
 * built on the repository. Each load increments the idling resource, and markConsumed decrements
 * it at most once per load, guarded by the shared consumed flag; reload runs load in scope and
 * drains the result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import o.AppLogger
import common.DelayedPreloadManager
import common.DelayedPreloadManagerProvider
import common.EspressoIdlingResource
import o.ClassResolver
import o.MustacheHelper
import o.RumMonitor
import o.ServiceLocator
import o.ResponseBodyFlow
import o.SpanEventMapper
import common.decrement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Class responsible for loading a DS based on user context.
 */
class SourceLoader(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = ServiceLocator.activityObservingManager.appScope,
    val repository: SpanEventMapper = ServiceLocator.instanceId(),
    val configurationManager: RumMonitor = ServiceLocator.activityObservingManager.configurationManager,
    val localAppScriptExecutor: LocalAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor(),
    val espressoIdlingResource: EspressoIdlingResource = ServiceLocator.espressoIdlingResource(),
    val delayedPreloadManager: DelayedPreloadManager = DelayedPreloadManagerProvider.instance as DelayedPreloadManager,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Reset to false at the start of every load. Once markConsumed sets it to true, further calls
     * from later emissions or error paths do not decrement the counter again.
     */
    val consumed: AtomicBoolean = AtomicBoolean(false)

    fun markConsumed() {
        // getAndSet checks and sets in one atomic step, so two callers on different dispatchers
        // cannot both decrement.
        if (!consumed.getAndSet(true)) {
            espressoIdlingResource.decrement()
        }
    }

    fun getRenderedString(value: String?): String = MustacheHelper.render(value, renderValues)

    /**
     * Both keys and values are rendered, and a null sourceHeaders gives an empty map. If two keys
     * render to the same string, the entry put later overwrites the earlier one in the HashMap.
     */
    fun getRenderedHeaders(): Map<String, String> = dataSource.sourceHeaders
        .orEmpty()
        .map { (key, value) ->
            getRenderedString(key) to getRenderedString(value)
        }.toMap(HashMap())

    fun getRenderedParams(): Map<String, Any?> = MustacheHelper.renderMap(dataSource.params.orEmpty(), renderValues)

    /**
     * The function is inline with a reified T so that each TypeReference<T> below captures the
     * caller's concrete type for parsing. The unchecked casts move between Flow<Any?> and Flow<T>.
     * On the GET and POST paths, markConsumed runs when an element is emitted, not when load
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    suspend inline fun <reified T : Any> load(isHome: Boolean, cache: Boolean = true): Flow<T> {
        // Resetting before the increment keeps an earlier load's consumed state from blocking this
        // load's decrement.
        consumed.set(false)
        espressoIdlingResource.increment()
        // Only home loads can be postponed, and only when the preload manager asks for it. The
        // wait length comes from loadDelay.
        if (isHome && delayedPreloadManager.shouldDelayPreload()) {
            val delayTime = configurationManager.loadDelay()
            delay(delayTime)
        }

        // Enum sources need no event or request, so the counter is released at once and the
        // closure runs on dispatcher.
        if (dataSource.sourceType == DataSource.Type.Enum) {
            val tr = object : TypeReference<T>() {}
            markConsumed()
            return flow(SourceLoaderLoadClosure2(this, tr as TypeReference<Any?>)).flowOn(dispatcher) as Flow<T>
        }

        // Without an event there is no nodeUrl or eid to build a request from, so the load
        // completes without emitting anything.
        if (!repository.hasEvent()) {
            markConsumed()
            return emptyFlow()
        }

        val prireRoEvent = repository.event

        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            val appScriptInfo = AppScriptInfo(
                getRenderedString(dataSource.jsPath),
                getRenderedParams() as Map<String, Any>
            )

            // Navigation actions may be answered locally without a request
            val localResult: T? = run {
                // The local shortcut is tried only when the executor's event is initialized and
                // the feature is enabled. Otherwise localResult stays null and the request path
                // runs.
                if (localAppScriptExecutor.repository.isEventInitialized() &&
                    localAppScriptExecutor.configurationManager.isFeatureEnabled()
                ) {
                    // The rendered jsPath selects the action type. A path that maps to no type
                    // falls through to the request.
                    val type = NavigationActionType.from(appScriptInfo.path)
                    if (type != null) {
                        return@run runCatching {
                            when (type) {
                                NavigationActionType.MorselVisibility -> MorselVisibilityAction().handleSourceLoad(
                                    localAppScriptExecutor.repository.event,
                                    appScriptInfo,
                                    localAppScriptExecutor.trHelper,
                                    localAppScriptExecutor.configurationManager
                                )
                                else -> return@run null
                            }
                        }.getOrElse {
                            // A failure in the local action is logged and becomes null, so the
                            // request runs instead of load failing. A result that is not a T also
                            // becomes null through the safe cast.
                            AppLogger.logError("Exception in executeSourceLoadLocally: $it")
                            null
                        } as? T
                    }
                }
                null
            }
            // A local result is emitted as a single-element flow, and no URL is built.
            localResult?.let {
                return flowOf(it)
            }
        }

        val urlToLoad: String
        val method: String
        val bodyParams: Map<String, Any?>?

        // URL generation depends on source type
        val requestHeaders: Map<String, String> = getRenderedHeaders()
        // Only JavaScript and URL sources get here, because Enum sources returned earlier.
        when (dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                val jsPath = getRenderedString(dataSource.jsPath)
                // The URL is built by a reflectively loaded helper
                urlToLoad = try {
                    (ClassResolver.resolve(0, Char(31499), 32) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid, jsPath) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps the target's exception in InvocationTargetException, so
                    // the cause is rethrown to give callers the helper's own exception.
                    throw e.cause ?: e
                }
                // JavaScript sources always POST, with their rendered params as the body.
                method = "POST"
                bodyParams = getRenderedParams()
            }
            DataSource.Type.URL -> {
                val nodeUrl = prireRoEvent.nodeUrl
                val eid = prireRoEvent.eid
                // The method is upper-cased, so "get" reaches the GET branch. A missing method
                // becomes an empty string and reaches the unknown-method error below.
                method = dataSource.method.orEmpty().uppercase(Locale.getDefault())
                // The base URL is built by a reflectively loaded helper
                val baseUrl = try {
                    (ClassResolver.resolve(0, Char(31499), 32) as Class<*>)
                        .getMethod("read", String::class.java, String::class.java)
                        .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The rendered sourceUrl is appended to the base. For example, base B and
                // sourceUrl "/items?id={{id}}" with id 5 give "B/items?id=5".
                urlToLoad = baseUrl + getRenderedString(dataSource.sourceUrl)
                bodyParams = null
            }
            else -> {
                // The counter is released before throwing, so a failed load does not leave the
                // idling resource busy.
                markConsumed()
                throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
            }
        }

        // URL sources set bodyParams to null, so if their method is POST the branch below sends an
        // empty map.
        val flow = when (method) {
            "GET" -> {
                val flow: Flow<T> = when {
                    cache -> {
                        // Cached rows are looked up by the URL together with the event's
                        // appEIDPID.
                        val appEidPid = if (repository.hasEvent()) {
                            repository.event.appEIDPID
                        } else ""
                        val typeRef = object : TypeReference<T>() {}
                        // distinctUntilChanged skips consecutive identical results from the
                        // database, so they are not passed downstream again.
                        val cachedResponses = repository.db.appDao()
                            .observeResponse(urlToLoad, 0, appEidPid)
                            .distinctUntilChanged()
                        val bodies: Flow<String> = ResponseBodyFlow(cachedResponses)
                        (SourceLoaderLoadInlinedGetDataFlowClosure2(bodies, typeRef) as Flow<Any?>)
                            .flowOn(repository.dispatcher)
                            .onStart(SourceLoaderLoadInlinedGetDataFlowClosure3(repository, urlToLoad, requestHeaders, cache)) as Flow<T>
                    }
                    else -> {
                        // Without the cache, the request runs inside the flow. Errors go to the
                        // catch closure along with the URL, and flowOn moves the upstream work to
                        // the repository's dispatcher.
                        val typeRef = object : TypeReference<T>() {}
                        flow(SourceLoaderLoadInlinedGetDataFlowClosure5(repository, urlToLoad, requestHeaders, cache, typeRef))
                            .catch(SourceLoaderLoadInlinedGetDataFlowClosure6(repository, urlToLoad))
                            .flowOn(repository.dispatcher) as Flow<T>
                    }
                }
                // This runs on every emission, but consumed lets only the first one decrement.
                flow.onEach { markConsumed() }
            }
            "POST" -> {
                // The request body is built once, when load is called, and not again each time the
                // flow is collected.
                val postBody = repository.buildRequestParams(bodyParams ?: emptyMap<String, Any?>())
                val typeRef = object : TypeReference<T>() {}
                val flow: Flow<T> = flow(
                    SourceLoaderLoadInlinedPostDataFlowClosure2(cache, repository, urlToLoad, postBody, typeRef as TypeReference<Any?>, requestHeaders)
                ) as Flow<T>
                flow.onEach { markConsumed() }
            }
            else -> {
                // The counter is released before throwing, as in the unknown-type case.
                markConsumed()
                throw IllegalStateException("Unknown method type for: $docId")
            }
        }
        return flow
    }

    /**
     * Trigger a reload by creating a launch in [scope].
     */
    fun reload(cache: Boolean = true) {
        // The job belongs to scope. collect discards the emitted values, and errors are sent to
        // the reload catch closure.
        scope.launch {
            // A reload is not a home load, and the cache flag given to reload is passed to load.
            load<Any>(isHome = false, cache = cache).catch(SourceLoaderReloadClosure1x1()).collect()
        }
    }

    companion object {
        /**
         * Builds a loader from just a DataSource and an optional docId, with all other
         * dependencies taken from the constructor defaults. JvmOverloads gives Java callers both
         * forms.
         */
        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null) = SourceLoader(dataSource, docId)
    }
}

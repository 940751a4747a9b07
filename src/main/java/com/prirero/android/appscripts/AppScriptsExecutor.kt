/*
 * Turns server responses and app events into app-script runs and event-bus messages, and builds
 * multipart upload parts from script parameters. In an incoming event list, open-document requests
 * run as scripts, steps events may be merged into one batch message, and all other events go to
 * EventBus. Script runs started through executeAppScript go through executeAppScriptFlow, which
 * prefers a locally produced result, falls back to a remote fetch, reports through optional
 * callbacks and converts each item with Jackson. The launching methods start coroutines in the
 * injected scope and return at once, so callers see outcomes only through callbacks or by
 * collecting the flow themselves. The multipart helpers change nested maps inside the parameters
 * they are given.
 */
package com.prirero.android.appscripts

import android.net.Uri
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import common.AppContext
import common.AppDefaults
import common.EventBus
import common.EventRepository
import common.FileResolver
import common.EspressoIdlingResource
import o.AppLogger
import o.ClassResolver.resolve as resolveClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection

/**
 * The scope launches every fire-and-forget run. The dispatcher is where script flows and
 * parameter-part conversion run. localAppScriptsExecutor is tried before any remote fetch.
 */
class AppScriptsExecutor(
    val repository: EventRepository = AppDefaults.repository(),
    val espressoIdlingResource: EspressoIdlingResource = AppDefaults.idlingResource(),
    val scope: CoroutineScope = AppDefaults.scope,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val localAppScriptsExecutor: LocalAppScriptsExecutor,
) {
    fun handleEvents(responseJSON: Map<String, Any>) {
        try {
            // A missing "events" key ends the call quietly. A value of the wrong type fails the
            // cast, and the catch below logs the exception.
            val events = responseJSON["events"] as List<HashMap<String, Any?>>? ?: return
            // Steps events whose params are missing or empty are dropped here, so they never count
            // towards the batch.
            val stepsEvents =
                events.filter { (it["method"] as? String ?: "") == "steps" }
                    .map { it["params"] as? Map<String, Any?> ?: emptyMap() }
                    .filter { it.isNotEmpty() }

            // Batching applies only when at least two steps events have non-empty params. Example:
            // three steps events, one with empty params, give two entries, so one batch message is
            // sent.
            val batchStepEvents = stepsEvents.size > 1 && stepsEvents.isNotEmpty()

            if (batchStepEvents) {
                AppLogger.debug(stepsEvents.toString())
                EventBus.send(mapOf("method" to "steps", "params" to mapOf("list" to stepsEvents)))
            }

            for (event in events) {
                val method = event["method"] as? String ?: ""

                if (method == "openDocument") {
                    val params = event["params"] as? Map<String, Any?> ?: emptyMap()
                    executeAppScript(method, params)
                } else if (method == "steps") {
                    // In batch mode no steps event is forwarded on its own, including any that
                    // were left out of the batch for having empty params.
                    if (!batchStepEvents) {
                        EventBus.send(event)
                    }
                } else {
                    EventBus.send(event)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e, "AppscriptsExecutor - handleDataEvents")
        }
    }

    /**
     * Maps the bare method name to its script path and returns any other path unchanged.
     */
    fun fixOpenDocumentPath(path: String): String {
        return if (path == "openDocument") "actions/open-document" else path
    }

    fun executeOnLoadAppScripts() {
        // Nothing runs until the repository has a current event.
        if (repository.isCurrentEventInitialized()) {
            val event: PrireRoEvent = repository.currentEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid

            // The url builder is resolved and invoked reflectively
            val url = try {
                // A class is resolved at runtime and its static two-String method is called with
                // the node URL and event id to build the script URL.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (
                    resolveClass(
                        TextUtils.indexOf("", "", 0, 0),
                        (31500 - elapsedRealtime.compareTo(0L)).toChar(),
                        31 - Process.getGidForName(""),
                    ) as Class<*>
                    )
                    .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Any error from the reflective call is rethrown as its underlying cause when one
                // is present. No script is launched in that case.
                throw e.cause ?: e
            }
            executeAppEventAppScripts(url)
        }
    }

    fun executeOnShowAppScripts() {
        if (repository.isCurrentEventInitialized()) {
            val event: PrireRoEvent = repository.currentEvent
            val nodeUrl = event.nodeUrl
            val eid = event.eid

            // The url builder is resolved and invoked reflectively
            val url = try {
                // Builds the URL the same reflective way as the on-load path, using a different
                // resolved method.
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (
                    resolveClass(
                        Process.myPid() shr 22,
                        (TextUtils.indexOf("", "", 0) + 31499).toChar(),
                        32 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                    ) as Class<*>
                    )
                    .getMethod("MediaBrowserCompat\$ItemReceiver", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            executeAppEventAppScripts(url)
        }
    }

    private fun executeAppEventAppScripts(url: String) {
        // Fire-and-forget: this returns before the script has run.
        scope.launch {
            runAppEventScript(url)
        }
    }

    @JvmOverloads
    fun executeAppScript(
        jsSourceName: String,
        params: Map<String, Any?> = emptyMap(),
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null,
    ) {
        // Results are discarded once collected; only the callbacks report the outcome.
        scope.launch {
            runAppScript(jsSourceName, params, successCallback, errorCallback)
        }
    }

    @JvmOverloads
    fun executeAppScript(
        appScriptInfo: AppScriptInfo,
        successCallback: (() -> Unit)? = null,
        errorCallback: ((Throwable) -> Unit)? = null,
    ) {
        scope.launch {
            // Items are converted to Any, so no typed conversion can fail here.
            executeAppScriptFlow<Any>(appScriptInfo, successCallback, errorCallback).collect()
        }
    }

    inline fun <reified T> executeAppScriptFlow(
        appScriptInfo: AppScriptInfo,
        noinline successCallback: (() -> Unit)? = null,
        noinline errorCallback: ((Throwable) -> Unit)? = null,
    ): Flow<T> {
        val typeRef = jacksonTypeRef<T>()
        // A non-null local result becomes a one-item flow. Otherwise the remote fetch starts
        // lazily, only when the flow is collected.
        return (
            localAppScriptsExecutor.executeAppScriptFlowLocally(appScriptInfo)?.let { flowOf(it) }
                ?: flow { emitAll(fetchAppScriptFlow(appScriptInfo)) }
            )
            .catch { error -> handleFlowError(error, errorCallback) }
            .onEach { data -> handleFlowSuccess(data, successCallback) }
            .mapNotNull { it }
            .map { jacksonObjectMapper().convertValue(it, typeRef) }
            .onEach { data -> handleTypedItem(data) }
            .flowOn(dispatcher)
    }

    suspend fun postFeedImageOrVideoMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        // A shallow copy, so nested maps such as _media_meta are still shared with the caller's
        // input.
        val params = appScriptParams.toMutableMap()
        val mediaMeta = appScriptParams["_media_meta"] as MutableMap<String, Any?>
        val media = mutableListOf<MultipartBody.Part>()

        // Without a "data" path, no media parts are made and only the parameters part is returned.
        if (mediaMeta.containsKey("data")) {
            val mediaFile = File(mediaMeta["data"] as String)
            // The content type is guessed from the file name only; an unknown extension falls
            // back to a generic binary type.
            val mediaType = URLConnection.getFileNameMap().getContentTypeFor(mediaMeta["data"] as String)
                ?: "application/octet-stream"
            if (mediaType.startsWith("video")) {
                // For videos the thumbnail metadata moves from _media_meta to _thumbnail_meta.
                // Because mediaMeta is shared, the removal also shows in the caller's map and in
                // the converted parameters.
                params["_thumbnail_meta"] = mediaMeta["thumbnail"] as Map<String, Any?>
                mediaMeta.remove("thumbnail")
                val requestBody =
                    mediaFile
                        .asRequestBody(mediaType.toMediaType())
                media.add(MultipartBody.Part.createFormData("media", mediaFile.name, requestBody))

                // Thumbnail
                val thumbData = params["_thumbnail_meta"] as Map<*, *>
                val thumbFile = File(thumbData["data"] as String)
                // The thumbnail is always sent as image/jpeg, whatever its real format.
                val thumbBody = thumbFile.asRequestBody("image/jpeg".toMediaType())
                media.add(MultipartBody.Part.createFormData("thumbnail", thumbFile.name, thumbBody))
            } else {
                val requestBody =
                    mediaFile
                        .asRequestBody(mediaType.toMediaType())
                media.add(MultipartBody.Part.createFormData("media", mediaFile.name, requestBody))
            }
        }

        val params1 = convertParamsToPart(params)
        return Pair(params1, media)
    }

    suspend fun postNoteImagesMultipart(appScriptParams: Map<String, Any?>): Pair<MultipartBody.Part, List<MultipartBody.Part>> {
        val params = appScriptParams.toMutableMap()
        // Casting fails if "note" is present but not a map. A missing note or rich_text_body makes
        // the !! below throw.
        val paramsNote = appScriptParams["note"] as MutableMap<String, Any?>?
        val richTextBody = paramsNote?.get("rich_text_body") as List<MutableMap<String, Any?>>?
        val images = richTextBody?.filter { it["type"] == "image" }
        val media = mutableListOf<MultipartBody.Part>()

        // Each rich-text item is changed in place, so the edits show in the params that are
        // converted below.
        images!!.forEach { richItem ->
            val imageData = richItem["image_data"] as Map<String, Any?>?
            if (imageData != null) {
                // The part name comes from the item's timestamp. A missing timestamp gives
                // "media-null".
                val imageName = "media-${richItem["timestamp"]}"
                richItem["media_key"] = imageName
                richItem["content_type"] = imageData["content_type"] as String
                // The stored data is treated as a URI and resolved to a file path through the app
                // context.
                val imagePath = FileResolver.resolvePath(AppContext.get(), Uri.parse(imageData["data"] as String?))
                val imageFile = File(imagePath)
                val requestBody =
                    imageFile.asRequestBody((imageData["content_type"] as String?)?.toMediaType())
                // The raw image data is removed so it is not serialized into the parameters part.
                richItem.remove("image_data")
                media.add(MultipartBody.Part.createFormData(imageName, imageFile.name, requestBody))
            } else {
                // stick the id, which is the first part of the url
                val id = richItem["url"] as String
                // Empty segments are skipped, so a url of "/abc/def" gives the id "abc".
                val path = id.split("/").filter { it.isNotEmpty() }
                richItem["id"] = path[0]
            }
        }

        val params1 = convertParamsToPart(params)
        return Pair(params1, media)
    }

    /**
     * Conversion runs on the injected dispatcher instead of the caller's context.
     */
    suspend fun convertParamsToPart(appScriptParams: Map<String, Any?>): MultipartBody.Part =
        withContext(dispatcher) {
            appScriptParams.convertParamsToPartBody()
        }

    private suspend fun CoroutineScope.runAppEventScript(url: String) =
        AppScriptsExecutorExecuteAppEventAppScriptsClosure(url, this@AppScriptsExecutor)(this)

    private suspend fun runAppScript(
        jsSourceName: String,
        params: Map<String, Any?>,
        successCallback: (() -> Unit)?,
        errorCallback: ((Throwable) -> Unit)?,
    ) = executeAppScriptFlow<Any>(
        AppScriptInfo.fromPathAndParams(jsSourceName, params.filterValues { it != null } as Map<String, Any>),
        successCallback,
        errorCallback,
    ).collect()

    fun fetchAppScriptFlow(appScriptInfo: AppScriptInfo): Flow<Map<String, Any>> =
        flow { ExecuteAppScriptFlow2(this@AppScriptsExecutor, appScriptInfo).collect(this) }

    suspend fun handleFlowError(error: Throwable, errorCallback: ((Throwable) -> Unit)?) =
        ExecuteAppScriptFlow3(errorCallback, this).collect(error)

    suspend fun handleFlowSuccess(data: Any?, successCallback: (() -> Unit)?) {
        // The caller's callback runs before the executor's own success handling.
        successCallback?.invoke()
        ExecuteAppScriptFlow7(this).collect(Unit)
    }

    suspend fun handleTypedItem(data: Any?) = AppScriptsExecutorExecuteAppScriptInvokeSuspendInlinedExecuteAppScriptFlowClosure1x3(this)(data)

    private suspend fun Map<String, Any?>.convertParamsToPartBody() =
        AppScriptsExecutorConvertParamsToPartClosure2(this as Map<String, Any>)(scope)
}

package o

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Carousel row.
 *
 * Shows the row's images in a ViewFlipper. The loaded data provides:
 *  - images - the list of image ids shown in the carousel; the image
 *      urls are rendered from the "images" mustache template.
 *  - on_tap - an optional list of render values, one per image; tapping
 *      an image renders the row's nav events with them and broadcasts
 *      the resulting targets.
 */
@Deprecated("")
class CarouselRowInflater : RowInflater<RowInflater.RowViewHolder, BaseRowInfo>(0.toByte()) {
    internal var viewFlipper: ViewFlipper? = null
    internal val entries: MutableMap<String, Entry> = LinkedHashMap()

    inner class Entry {
        var url: String? = null
        var tapMap: Map<String, Any>? = null
    }

    override fun bind(holder: RowInflater.RowViewHolder, rowInfo: BaseRowInfo) {
        super.bind(holder, rowInfo)
        viewFlipper = holder.itemView as ViewFlipper
        AppScopes.scope.launch {
            val doc: NavDoc = getNavDoc()!!
            val loader: SourceLoader = doc.sourceLoader ?: return@launch
            loader.consumed.set(false)
            loader.espressoIdlingResource
            val useCache = true
            val dataFlow: Flow<List<Map<String, Any?>>>
            if (DataSource.Type.Enum == loader.dataSource.sourceType) {
                val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                // Enum sources are marked consumed before their flow is collected, because their
                // data comes from the data source itself.
                loader.markConsumed()
                dataFlow = flow(SetChildScopeDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x2(loader, reference))
                    .flowOn(loader.dispatcher)
            } else if (!loader.repository.isEventInitialized) {
                loader.markConsumed()
                dataFlow = emptyFlow()
            } else {
                val event: PrireRoEvent = loader.repository.event
                var localResult: List<Map<String, Any?>>? = null
                if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
                    // Script data sources may be answered locally by a navigation action
                    val executor: LocalAppScriptsExecutor = loader.localAppScriptExecutor
                    val scriptPath = loader.getRenderedString(loader.dataSource.jsPath)
                    val scriptParams = loader.renderedParams
                    val scriptInfo = AppScriptInfo(scriptPath, scriptParams)
                    if (executor.repository.isEventInitialized && executor.configurationManager.isLocalExecutionEnabled()) {
                        val type = NavigationActionType.from(scriptInfo.path)
                        if (type != null) {
                            when (type) {
                                NavigationActionType.MorselVisibility -> {
                                    val loaded = runCatching {
                                        val action: NavigationAction = MorselVisibilityAction()
                                        action.handleSourceLoad(
                                            executor.repository.event,
                                            scriptInfo,
                                            executor.trHelper,
                                            executor.configurationManager
                                        )
                                    }.getOrElse { e ->
                                        AppLog.log("Exception in executeSourceLoadLocally: $e")
                                        null
                                    }
                                    // A failed or non-list local load leaves localResult null, so
                                    // the remote request below is made instead.
                                    localResult = loaded as? List<Map<String, Any?>>
                                }
                                else -> {}
                            }
                        }
                    }
                }
                if (localResult != null) {
                    dataFlow = flowOf(localResult)
                } else {
                    val renderedHeaders = loader.renderedHeaders
                    val method: String
                    val params: Map<String, Any?>?
                    val url: String
                    when (loader.dataSource.sourceType) {
                        DataSource.Type.JavaScript -> {
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                            // Script endpoint url, built from the node url, event id and script path
                            url = try {
                                val args = arrayOfNulls<Any>(3)
                                args[2] = jsPath
                                args[1] = eid
                                args[0] = nodeUrl
                                val start = TextUtils.lastIndexOf("", '0') + 1
                                val key = (31498 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                val nanos = SystemClock.elapsedRealtimeNanos()
                                (ClassResolver.resolve(start, key, 33 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)) as Class<*>)
                                    .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                                    .invoke(null, *args) as String
                            } catch (e: Throwable) {
                                // Reflection wraps exceptions thrown by the called method in an
                                // InvocationTargetException, so its cause is rethrown to surface
                                // the real error.
                                throw e.cause ?: e
                            }
                            params = loader.renderedParams
                            method = "POST"
                        }
                        DataSource.Type.Url -> {
                            // The method is upper-cased so that "get" or "post" in the data source
                            // match the checks below; a missing method becomes empty and is
                            // rejected as unknown.
                            method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                            val nodeUrl = event.nodeUrl
                            val eid = event.eid
                            // Base url, built from the node url and event id
                            val baseUrl: String? = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = eid
                                args[0] = nodeUrl
                                val length = PointF.length(0.0f, 0.0f)
                                (ClassResolver.resolve(
                                    if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1,
                                    (TextUtils.indexOf("", '0', 0) + 31500).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 32
                                ) as Class<*>)
                                    .getMethod("read", String::class.java, String::class.java)
                                    .invoke(null, *args) as String?
                            } catch (e: Throwable) {
                                // Same unwrapping as above: the cause of the reflective call's
                                // failure is rethrown, falling back to the caught exception.
                                throw e.cause ?: e
                            }
                            // A null base url becomes the text "null" in front of the rendered
                            // source url.
                            url = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                            params = null
                        }
                        else -> {
                            // The loader is marked consumed before throwing so it does not stay
                            // pending on an unsupported source type.
                            loader.markConsumed()
                            throw IllegalStateException("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
                        }
                    }
                    // GET responses come from the response cache, observed by url and the event's
                    // app id, and a refresh starts on collection. Each emission marks the loader
                    // consumed.
                    if (method == "GET") {
                        val repository = loader.repository
                        val resultFlow: Flow<List<Map<String, Any?>>>
                        if (useCache) {
                            // Without an initialised event the cache key uses an empty app id.
                            val appEidPid = if (repository.isEventInitialized) repository.event.appEIDPID else ""
                            val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                            val cached = repository.store.responseDao().observe(url, 0, appEidPid).distinctUntilChanged()
                            resultFlow = TypedResponseFlow(EventDataRepository.ResponseFlow(cached), reference)
                                .flowOn(repository.dispatcher)
                                .onStart(SetChildScopeDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x5(repository, url, renderedHeaders, useCache))
                        } else {
                            val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                            resultFlow = flow(SetChildScopeDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x7(repository, url, renderedHeaders, useCache, reference))
                                .catch(EventLoader(repository, url))
                                .flowOn(repository.dispatcher)
                        }
                        dataFlow = resultFlow.onEach(MarkConsumedAction(loader))
                    } else {
                        // Only GET and POST are supported; any other method marks the loader
                        // consumed before failing.
                        if (method != "POST") {
                            loader.markConsumed()
                            throw IllegalStateException("Unknown method type for: ${loader.docId}")
                        }
                        val repository = loader.repository
                        // POST params are prepared by the repository; missing params are sent as
                        // an empty map.
                        val requestParams = repository.prepareParams(params ?: emptyMap())
                        val reference = object : TypeReference<List<Map<String, Any?>>>() {}
                        dataFlow = flow(SetChildScopeDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x11(useCache, repository, url, requestParams, reference, renderedHeaders))
                            .onEach(SetChildScopeDdSdkAndroidReleaseInvokeSuspendInlinedLoadDefaultClosure1x12(loader))
                    }
                }
            }

            // Only the first emission is used, and errors in the flow are handled by the catch.
            // When nothing is emitted, for example the empty flow used before the event is
            // initialised, the row shows no images.
            val result = dataFlow.catch(ErrorHandlerLambda()).firstOrNull()
            if (result != null) {
                // Only the first record of the result is read; an empty list throws here.
                val data = result[0]
                val mustacheTemplates = getNavDoc()!!.mustacheTemplates
                val images = data["images"] as? List<String>
                val renderValues: RenderValues = rowInfo.renderValues
                (renderValues as MutableMap<String, Any?>)["images"] = images
                val imagesJson = database.render(mustacheTemplates["images"] as String?, rowInfo.renderValues)
                val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
                fillEntries(images, mapper.readValue(imagesJson, object : TypeReference<List<String>>() {}), data)
                val rowDoc: RenderableNavDoc = getNavDoc()!!
                val rowHeight = DimensionConverter.toPixels((rowDoc as RowNavDoc).rowHeight).toInt()
                // A row height of zero or less falls back to match_parent (-1); otherwise the
                // converted pixel height is used.
                val layoutParams = FrameLayout.LayoutParams(-1, if (rowHeight <= 0) -1 else rowHeight)

                // Entries iterate in insertion order because the map is a LinkedHashMap, so the
                // flipper shows images in the order of the "images" list, minus entries that had
                // no url.
                for (key in entries.keys) {
                    val carouselEntry = entries[key]!!
                    if (carouselEntry.url != null) {
                        val imageView = ImageView(holder.itemView.context)
                        imageView.layoutParams = FrameLayout.LayoutParams(-1, -2)
                        val sourceUrl = carouselEntry.url
                        viewFlipper
                        loadImage(sourceUrl, imageView, rowInfo, "")
                        viewFlipper!!.addView(imageView, layoutParams)
                        if (carouselEntry.tapMap != null) {
                            imageView.tag = key
                            imageView.setOnClickListener { clicked ->
                                val tag = clicked.tag!!
                                // The tag holds the entry key, so the tap map is looked up again
                                // when the click happens rather than captured at bind time.
                                val tappedKey = tag as String
                                val tapMap = entries[tappedKey]?.tapMap
                                if (tapMap != null) {
                                    val values = RenderValues(tapMap)
                                    val navDoc: NavDoc = getNavDoc()!!
                                    // Every nav event of the row is rendered with the tapped
                                    // image's values and sent as its own broadcast, one per event.
                                    for (navEventSpec: NavEvent in navDoc.navEventSpecs) {
                                        val target: String = database.render(navEventSpec.target, values)
                                        val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                        intent.putExtra("target", target)
                                        LocalBroadcastManager.getInstance(ContextProviderImpl.instance.getContext() as Context)
                                            .sendBroadcast(intent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one entry per image id, keyed by that id. A later duplicate id replaces the earlier
     * entry in the map but keeps the first position, so the flipper shows fewer images than ids.
     * Entries are only added, never cleared, so a second bind adds to what the first left behind.
     */
    internal fun fillEntries(images: List<String>?, urlList: List<String>?, data: Map<String, Any?>) {
        if (images != null && urlList != null) {
            val onTapSpecs = data["on_tap"] as List<Map<String, Any>>?
            val size = images.size
            for (i in 0 until size) {
                val entry = Entry()
                if (i < urlList.size) {
                    entry.url = urlList[i]
                }
                // Tap values are matched to images by index; a shorter or missing on_tap list
                // leaves the remaining images without a click handler.
                if (onTapSpecs != null && i < onTapSpecs.size) {
                    entry.tapMap = onTapSpecs[i]
                }
                // Images beyond the end of the rendered url list get no url and are dropped. With
                // 3 ids and 2 urls, only the first two appear; on_tap values are still matched by
                // position, so the third value is ignored.
                if (entry.url != null) {
                    entries[images[i]] = entry
                }
            }
        }
    }

    class ClickRunnable : Runnable {
        @JvmField
        var holder: ViewCallbacks.Handler? = null

        @JvmField
        var entry: PendingEvents.Item? = null

        private constructor()

        constructor(holder: ViewCallbacks.Handler?, entry: PendingEvents.Item?) {
            this.holder = holder
            this.entry = entry
        }

        /**
         * Both fields must be set before this runs; the private constructor leaves them null and
         * run would then throw.
         */
        override fun run() {
            val handler = holder!!
            val item = entry!!
            handler.listener.onResult(item)
        }
    }
}

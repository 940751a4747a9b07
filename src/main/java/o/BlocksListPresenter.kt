/*
 * Presents a paged, searchable list of block sections for one navigation document and keeps it in
 * step with live updates. Everything the UI shows lives in one MutableStateFlow of
 * BlocksListState, and each action reads currentState(), copies it with changes and writes it back
 * through setState. Loading goes through loadBlocks, which cancels any running load and streams
 * results from the SourceLoader made in loadInitial into BlockPageCollector. Paging, search,
 * refresh and reload steer that load by changing the "page" and "search" entries of the document's
 * data-source params before they call it. Live updates come from a flow subscribed in init and are
 * routed by type to handlers that insert, remove, update or append sections, toggle the refresh
 * indicator or reload. loadInitial must run first, because it is the only place the loader is
 * created.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.ImageLoader
import app.NavDocViewModel
import common.ViewUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The identifier parameter is not kept as a property; the init block uses it once to subscribe to
 * live updates for as long as viewModelScope lives.
 */
class BlocksListPresenter(
    val repository: SpanEventMapper = ServiceLocator.eventClient(),
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor(),
    private val tracker: EventTracker,

    identifier: LiveUpdates = ServiceLocator.liveUpdates(),

    dispatcher: StateHandle
) : NavDocViewModel<BlocksListNavDoc>(dispatcher) {

    /**
     * Created only in loadInitial; until then loadBlocks returns without loading anything.
     */
    private var sourceLoader: SourceLoader? = null
    /**
     * loadNextPage does nothing while this is null; when it is set, its value is written into the
     * "page" param before the next append load.
     */
    var nextPage: Any? = null
    /**
     * Holds the single running load so that a new load, or cancelLoading, can cancel it.
     */
    private var loadJob: Job? = null

    init {
        // Each emitted update is dispatched on viewModelScope, so handlers run after construction
        // and stop when the scope is cleared.
        identifier.updates.onEach { update ->
            onLiveUpdate(update)
        }.launchIn(viewModelScope)
    }

    private val objectMapper = ObjectMapperFactory.getObjectMapper()
    /**
     * Read once at construction, so later resets return "page" to this first value even after
     * paging has changed the param.
     */
    private val firstPage: Any? = (navDoc!! as BlocksListNavDoc).dataSource?.params?.get("page")
    /**
     * The initial state takes the initials setting from the repository; all later changes go
     * through setState.
     */
    private val stateFlow = MutableStateFlow(BlocksListState(repository.shouldShowInitials()))

    fun setState(state: BlocksListState) {
        stateFlow.value = state
    }

    /**
     * Returns the latest snapshot; handlers copy this value, so each write replaces the whole
     * state.
     */
    fun currentState(): BlocksListState = stateFlow.value

    fun loadInitial() {
        // Runs only when the repository holds an event and the base class has not marked itself
        // initialized.
        if (repository.hasEvent() && !initialized.get()) {
            val state = currentState()
            val pullToRefreshEnabled = (navDoc!! as BlocksListNavDoc).isPullToRefreshEnabled
            val headerImageUrl = (navDoc!! as BlocksListNavDoc).parallaxHeader?.imageUrl
            // The photo URL is built from the event's pid and resolved through ImageLoader.
            val userPhotoUrl = ImageLoader.resolveUrl("${repository.event.pid}-photo/photo")
            // The full name is joined with a space and reduced by ViewUtils.initials before it
            // reaches the state.
            val userName = "${repository.event.userFirstName} ${repository.event.userLastName}"

            setState(state.copy(
                isLoading = true,
                pullToRefreshEnabled = pullToRefreshEnabled,
                headerImageUrl = headerImageUrl,
                userPhotoUrl = userPhotoUrl,
                userName = ViewUtils.initials(userName)
            ))

            // Saves a copy of the stored event whose imgUrl is the resolved parallax header URL; a
            // missing header URL resolves from an empty path.
            viewModelScope.launch {
                val eventDataSource = repository.event

                val event = eventDataSource.copy(
                    imgUrl = ImageLoader.resolveUrl(
                        (navDoc!! as BlocksListNavDoc).parallaxHeader?.imageUrl ?: ""
                    )
                )

                repository.saveEvent(event)
            }

            val dataSource = (navDoc!! as BlocksListNavDoc).dataSource
            // The loader is bound to the document's data source and id, and every later loadBlocks
            // call reuses it.
            sourceLoader = SourceLoader.forDataSource(dataSource, (navDoc!! as BlocksListNavDoc).id)

            // Clears old sections and errors so the first load starts from an empty, loading list.
            setState(currentState().copy(sections = null, error = null, isLoading = true, isRefreshing = false))
            loadBlocks(false)
        }
    }

    /**
     * append is passed to BlockPageCollector unchanged; loadNextPage passes true and every other
     * caller passes false.
     */
    private fun loadBlocks(append: Boolean) {
        // Cancelling first keeps at most one load running, so a slow earlier page cannot land
        // after a newer request.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Without a loader, which happens when loadInitial has not run, the job ends and the
            // state is left as it is.
            val loader = sourceLoader ?: return@launch

            // A failing flow stores the exception message, or its toString when there is no
            // message, as the error and clears both the loading and refreshing flags.
            loader.load<List<BlockInfo<*, *>>>(isHome)
                .catch { setState(currentState().copy(error = it.message ?: it.toString(), isLoading = false, isRefreshing = false)) }
                .collect(BlockPageCollector(this@BlocksListPresenter, append))
        }
    }

    fun trackLiveStreamEvent(event: LiveStreamEvent) {
        // An event is sent only when EventTracker accepts it and do-not-track is off.
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack)
            tracker.track(event)
    }

    fun runBlockScript(parentBlockId: String, blockId: String, appScriptInfo: AppScriptInfo?) {
        // A block with no script does nothing.
        if (appScriptInfo == null) return

        viewModelScope.launch {
            // Any failure in the script flow is swallowed, so firstOrNull yields null and no
            // section changes.
            val result = appScriptsExecutor.executeAppScriptFlow<Any>(appScriptInfo)
                .catch { }
                .firstOrNull()

            // A map result carrying the flag set to true leaves the blocks untouched
            if (result != null && (result as? Map<*, *>)?.get("") != true) {
                // Only the section whose id equals parentBlockId is replaced with the copy
                // returned by put(blockId, result); all other sections are kept as they are.
                val state = currentState()
                setState(state.copy(
                    sections = currentState().sections
                        ?.map { if (it.id() == parentBlockId) it.put(blockId, result) else it }
                ))
            }
        }
    }

    fun loadNextPage(lastOperationId: String) {
        // The id of the last loaded section marks the end of the list; it is null when there are
        // no sections.
        val lastPageUrl = currentState()
                .sections
                ?.lastOrNull()
                ?.id()

        // Loads only when the caller reports the current last section and a next page is known.
        // For sections a, b, c with nextPage 2, loadNextPage("c") sets page to 2 and appends,
        // while loadNextPage("b") does nothing.
        if (lastPageUrl == lastOperationId && nextPage != null) {
            // Keeps the existing sections and only shows loading, since the new page is appended.
            setState(currentState().copy(error = null, isLoading = true, isRefreshing = false))

            (navDoc!! as BlocksListNavDoc).dataSource?.params?.put("page", nextPage)

            loadBlocks(true)
        }
    }

    /**
     * dataSource and params must be present; when either is null, the !! checks throw.
     */
    fun applySearch(search: String, searching: Boolean = false) {
        with (navDoc!! as BlocksListNavDoc) {
            dataSource!!.params!!["search"] = search

            // A new search always starts again from the first page.
            dataSource!!.params!!["page"] = firstPage
        }

        // A fresh search clears the list and shows full loading; a search already in progress
        // keeps the current sections and shows the refresh indicator.
        setState(
            if (!searching) currentState().copy(
                sections = null, error = null, isLoading = true, isRefreshing = false)
            else currentState().copy(
                error = null, isLoading = false, isRefreshing = true)
        )

        loadBlocks(false)
    }

    fun clearSearch() {
        var jinrManager = navDoc!! as BlocksListNavDoc

        // The cast yields null for a missing or non-string value, and both cases end the method
        // early.
        val searchInPocket = jinrManager.dataSource?.params?.get("search") as? String

        // Clearing when no search is active triggers no reload.
        if (searchInPocket.isNullOrEmpty()) return

        with (navDoc!! as BlocksListNavDoc) {
            // Resets paging and drops the search term before the sections are cleared and
            // reloaded.
            dataSource!!.params!!["page"] = firstPage
            dataSource!!.params!!.remove("search")
        }

        setState(currentState().copy(
            sections = null,
            error = null,
            isLoading = true,
            isRefreshing = false
        ))

        loadBlocks(false)
    }

    fun refresh() {
        // Unlike reload, refresh also drops any search term, so the list returns to its unfiltered
        // first page.
        with (navDoc!! as BlocksListNavDoc) {
            dataSource!!.params!!["page"] = firstPage
            dataSource!!.params!!.remove("search")
        }

        // Sections stay visible during a refresh; only the refresh indicator is shown.
        setState(currentState().copy(
            error = null,
            isLoading = false,
            isRefreshing = true
        ))

        loadBlocks(false)
    }

    private fun onLiveUpdate(params: LiveUpdate) {
        // The target id is read from the data map and is null when it is missing or not a string;
        // each handler decides what a null target means.
        val targetId = params.data["target"] as? String
        // Each known type goes to one handler, and any other type is checked against the reload
        // triggers.
        when (params.type) {
            "set-loading" -> setLoading(targetId, params)
            "blocks:new-content" -> appendNewContent(targetId, params)
            "blocks:insert" -> insertBlocks(targetId, params)
            "blocks:remove" -> removeBlock(targetId)
            "reload-with" -> reloadWith(targetId)
            "blocks:update" -> updateBlock(targetId, params)
            else -> reloadIfTriggered(params)
        }
    }

    private fun reloadIfTriggered(params: LiveUpdate) {
        with (navDoc!! as BlocksListNavDoc) {
            // The !! throws when the data source has no reload triggers.
            val reloadTriggers = dataSource?.reloadTriggers!!
            val eventType = params.type
            // A type listed in fpTypes, docIds or timersAndInAppNotices reloads. For example, a
            // type listed only in timersAndInAppNotices fails this test and then reloads in the
            // else branch.
            if (reloadTriggers.fpTypes.contains(eventType) || reloadTriggers.docIds.contains(eventType)) {
                reload()
            } else {
                if (reloadTriggers.timersAndInAppNotices.contains(eventType))
                    reload()
            }
        }
    }

    private fun insertBlocks(docId: String?, params: LiveUpdate) {
        if (docId == null) return

        val id = (navDoc!! as BlocksListNavDoc).id
        // A target equal to this document's id, ignoring case, means blocks are inserted into the
        // list itself rather than into one section.
        if (id.equals(docId, ignoreCase = true)) {
            // "bottom" in any case appends; a missing or different add_to value inserts at the
            // top.
            val addToBottom = (params.data["add_to"] as? String)?.equals("bottom", ignoreCase = true) ?: false

            val blocksValue = params.data["blocks"]
            // A "blocks" list is used before a single "block"; if the list is missing or cannot be
            // converted, the single block is tried next.
            if (blocksValue != null) {
                val blocks = runCatching {
                    objectMapper.convertValue(blocksValue, object : TypeReference<List<BlockInfo<*, *>>>() {})
                }.getOrNull()
                if (blocks != null) {
                    val state = currentState()
                    // When the state has no sections, updatedSection is null and the state keeps
                    // no sections.
                    val updatedSection = currentState().sections?.toMutableList()?.apply {
                        // Index 0 puts the new blocks before all sections; size places them after
                        // the last one.
                        val index = if (addToBottom) size else 0
                        addAll(index, blocks.map { BlockItemMapper.toBlockItem(it, repository.shouldShowInitials()) })
                    }
                    setState(state.copy(sections = updatedSection))
                    return
                }
            }

            val blockValue = params.data["block"]
            if (blockValue != null) {
                val block = runCatching {
                    objectMapper.convertValue(blockValue, object : TypeReference<BlockInfo<*, *>>() {})
                }.getOrNull()
                if (block != null) {
                    val state = currentState()
                    val updatedSection = currentState().sections?.toMutableList()?.apply {
                        val index = if (addToBottom) size else 0
                        add(index, BlockItemMapper.toBlockItem(block, repository.shouldShowInitials()))
                    }
                    setState(state.copy(sections = updatedSection))
                }
            }
            // After a list-level insert, the section-level lookups below are skipped even when
            // nothing was inserted.
            return
        }

        // Otherwise the target names a section or a child, and the payload must convert to
        // InlineBlockInfo or the update is dropped.
        val inline = runCatching {
            objectMapper.convertValue(params.data["block"], InlineBlockInfo::class.java)
        }.getOrNull() ?: return

        // When a top-level section has the target id, the inline block is attached to it under the
        // inline block's own id.
        if (currentState().sections.orEmpty().any { it.id() == docId }) {
            val items = currentState().sections ?: return
            val replaceItem = items.firstOrNull { it.id() == docId } ?: return
            val state = currentState()
            setState(state.copy(
                sections = currentState().sections?.toMutableList()?.apply {
                    set(indexOf(replaceItem), replaceItem.attach(inline.id, inline))
                }
            ))
            return
        }

        // When the target is a child inside a section, the first section holding it is replaced
        // with a copy in which that child's id maps to the inline block.
        if (currentState().sections.orEmpty().any { item -> item.data().any { it.hasId(docId) } }) {
            val updateParent = currentState().sections ?: return
            val blocksList = updateParent.firstOrNull { item -> item.data().any { it.hasId(docId) } } ?: return
            val replaceItem = blocksList.data().firstOrNull { it.hasId(docId) } ?: return

            val state = currentState()
            val updatedSection = currentState().sections?.toMutableList()?.apply {
                set(indexOf(blocksList), blocksList.put(replaceItem.id(), inline))
            }
            setState(state.copy(sections = updatedSection))
        }
    }

    private fun removeBlock(docId: String?) {
        if (docId == null) return

        // null means there are no sections, and -1 means no top-level section has that id.
        val index = currentState().sections?.indexOfFirst { it.id() == docId }

        // Not a top-level item: remove the matching child from its parent instead
        if (index != null && index == -1) {
            val currentItems = currentState().sections ?: return
            // When no section contains the id either, nothing changes.
            val parent = currentItems.firstOrNull { item -> item.data().any { it.hasId(docId) } } ?: return
            val state = currentState()
            val updatedItems = currentItems.toMutableList()
            // The parent is swapped in place for the result of tag(docId), which keeps its
            // position in the list.
            updatedItems[currentItems.indexOf(parent)] = parent.tag(docId)
            setState(state.copy(sections = updatedItems))
            return
        }

        val state = currentState()
        setState(state.copy(
            sections = currentState().sections?.toMutableList()?.apply {
                // A null index leaves the null section list untouched; otherwise the matching
                // top-level section is removed.
                if (index != null)
                    removeAt(index)
            }
        ))
    }

    private fun appendNewContent(docId: String?, params: LiveUpdate) {
        if (docId == null) return

        val parentId = (navDoc!! as BlocksListNavDoc).id
        // Only updates aimed at this document, compared ignoring case, append content.
        if (!parentId.equals(docId, ignoreCase = true))
            return

        // The payload must be an ArrayList; any other type drops the update.
        val rawBlocks = params.data["blocks"] as? ArrayList<*> ?: return
        // Conversion runs inside one runCatching, so a single block that fails to convert drops
        // the whole batch.
        val blocksToInsert = runCatching {
            rawBlocks.map { objectMapper.convertValue(it, BlockInfo::class.java) }
        }.getOrNull() ?: return

        val parsedItems = blocksToInsert.map {
            BlockItemMapper.toBlockItem(it, repository.shouldShowInitials()) }

        val state = currentState()
        // With no sections yet, the new blocks start a new list.
        val updatedItems = currentState().sections?.toMutableList() ?: ArrayList()
        updatedItems.addAll(parsedItems)

        val label = params.data["action_label"] as? String

        // Besides appending the blocks, a NewContentNotice carrying the action label is added to
        // the existing notices.
        setState(state.copy(
            sections = updatedItems,
            notices = currentState().notices + NewContentNotice(label ?: "")
        ))
    }

    private fun reloadWith(docId: String?) {
        if (docId == null) return

        // The comparison result is not used
        (navDoc!! as BlocksListNavDoc).id.equals(docId, ignoreCase = true)
    }

    private fun setLoading(docId: String?, params: LiveUpdate) {
        // Integrity check: results are cached in a reflected field and recomputed once they are too old
        val checkedAt = try {
            val uptime = SystemClock.uptimeMillis()
            (ClassResolver.resolve(
                (55315 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                java.lang.Long.signum(uptime) + 10,
                Color.green(0) + 101
            ) as Class<*>)
                .getField(fieldName(fieldNameTable[6].toInt(), fieldNameTable[18].toInt(), fieldNameTable[6].toInt()))
                .getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // results holds the check output, and haveResults records whether it was taken from the
        // cache or computed fresh.
        var results: Array<*>? = null
        var haveResults = false

        // A stored time of -1 means no cached result exists, so the check is computed below.
        if (checkedAt != -1L) {
            // A cached result stays valid for 1884 ms after it was recorded; a result stored at
            // 10000 is reused while the clock reads at most 11884.
            val expiresAt = checkedAt + 1884L
            val isFresh = try {
                val clockClass = Class.forName(decryptTea(22 - View.MeasureSpec.makeMeasureSpec(0, 0), charArrayOf()))
                val clockMethod = decryptTea(View.MeasureSpec.makeMeasureSpec(0, 0) + 15, charArrayOf())
                expiresAt >= clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (isFresh) {
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                results = (ClassResolver.resolve(
                    (java.lang.Long.signum(packed) + 55315).toChar(),
                    11 - Color.red(0),
                    Color.argb(0, 0, 0, 0) + 101
                ) as Class<*>)
                    .getField(fieldName(fieldNameTable[18].toInt(), fieldNameTable[6].toInt(), fieldNameTable[18].toInt()))
                    .get(null) as Array<*>?
                haveResults = true
            }
        }

        if (!haveResults) {
            // Computing afresh needs an application Context obtained through reflection; when it
            // is null, nothing is computed and the comparison below is skipped.
            val contextClass = Class.forName(decryptTea(26 - KeyEvent.keyCodeFromString(""), charArrayOf()))
            val contextMethod = decryptTea(Color.argb(0, 0, 0, 0) + 18, charArrayOf())
            val context = (contextClass.getMethod(contextMethod).invoke(null) as Context?)?.applicationContext

            if (context != null) {
                // The length of the target id, or 0 for a null id, is passed to the checker
                // together with the constant 4.
                val length = docId?.length ?: 0
                results = try {
                    val checkerClass = Class.forName(memberName(
                        (methodNameTable[12] - 1).toByte().toInt(),
                        methodNameTable[12].toInt(),
                        methodNameTable[12].toInt()
                    ))
                    val seed = methodNameTable[12].toInt()
                    val checkerMethod = memberName(seed, (seed - 1).toByte().toInt(), (seed - 1).toByte().toInt())
                    val classSeed = (classNameTable[8] + 1).toByte().toInt()
                    val argumentClass = Class.forName(className(
                        classSeed,
                        (classSeed + 1).toByte().toInt(),
                        (classSeed + 1).toByte().toInt()
                    ))
                    checkerClass.getMethod(checkerMethod, argumentClass, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, length, 4) as Array<*>?
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception, so its cause is rethrown to surface the
                    // original error.
                    throw e.cause ?: e
                }

                // The fresh results and then the current time are written into the same static
                // fields that the cache lookup above reads, so the next call within the window
                // reuses them.
                val globalTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (55316 - java.lang.Long.signum(globalTimeout)).toChar(),
                    Math.signum(maxVolume).toInt() + 10,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 101
                ) as Class<*>)
                    .getField(fieldName(fieldNameTable[18].toInt(), fieldNameTable[6].toInt(), fieldNameTable[18].toInt()))
                    .set(null, results)

                val now = try {
                    val clockClass = Class.forName(decryptTea(TextUtils.indexOf("", '0', 0, 0) + 23, charArrayOf()))
                    val clockMethod = decryptTea(15 - Color.alpha(0), charArrayOf())
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val maxVolume1 = AudioTrack.getMaxVolume()
                val maxVolume2 = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    (55316 - Math.signum(maxVolume1).toInt()).toChar(),
                    12 - Math.signum(maxVolume2).toInt(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 101
                ) as Class<*>)
                    .getField(fieldName(fieldNameTable[6].toInt(), fieldNameTable[18].toInt(), fieldNameTable[6].toInt()))
                    .set(null, now)

                haveResults = true
            }
        }

        // The check passes when the first int of element 0 equals the first int of element 1.
        if (haveResults) {
            val checkResults = results!!
            val expected = (checkResults[1] as IntArray)[0]
            val actual = (checkResults[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, the results are passed to two reflected methods whose return
                // values are gathered in reports.
                val reports = ArrayList<Any?>()
                reports.add(try {
                    val length = PointF.length(0.0f, 0.0f)
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        Math.signum(length).toInt().toChar(),
                        java.lang.Long.signum(packed) + 32,
                        TextUtils.getTrimmedLength("") + 944
                    ) as Class<*>)
                        .getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checkResults)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                reports.add(try {
                    val length = PointF.length(0.0f, 0.0f)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(
                        Math.signum(length).toInt().toChar(),
                        Math.signum(fraction).toInt() + 31,
                        Color.rgb(0, 0, 0) + 16778160
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checkResults)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                val messages = IntArray(actual)
                val last = actual - 1
                messages[last] = 1
                Toast.makeText(null, messages[actual * last % 2 - 1], 1).show()
            }
        }

        // The live update itself is handled only after the check and applies only when it targets
        // this document.
        if (docId == null) return

        val parentId = (navDoc!! as BlocksListNavDoc).id
        if (!parentId.equals(docId, ignoreCase = true)) return

        // The "value" entry must convert to a boolean; otherwise the state is left unchanged.
        val newVisibility = runCatching {
            objectMapper.convertValue(params.data["value"], java.lang.Boolean.TYPE)
        }.getOrNull()

        if (newVisibility != null) {
            // The converted value drives only the refresh indicator.
            setState(currentState().copy(
                isRefreshing = newVisibility)
            )
        }
    }

    private fun updateBlock(docId: String?, params: LiveUpdate) {
        if (docId == null) return

        val blocksItems = currentState().sections ?: return
        // Matches the first section whose own id equals the target or that holds a child with that
        // id.
        val replaceItem = blocksItems.find { it.id() == docId || it.data().any { it.hasId(docId) } } ?: return

        (params.data["updates"] as? Map<*, *>)?.let { updates ->
            val blockContent = updates["content"] as? Map<*, *>
            val uptime = SystemClock.uptimeMillis()
            val minVolume = AudioTrack.getMinVolume()
            val blockFieldName = decodeShifted(
                8 - java.lang.Long.signum(uptime),
                View.getDefaultSize(0, 0) + 3,
                charArrayOf(),
                true,
                Math.signum(minVolume).toInt() + 110
            ).intern()
            // Both the "content" map and the map stored under the decoded key may be null; each is
            // passed to putMapped as it is.
            val blockFieldValue = updates[blockFieldName] as? Map<*, *>
            val state = currentState()
            // The matched section is replaced in place by the copy putMapped returns, and the
            // other sections stay the same.
            setState(state.copy(
                    sections = currentState().sections?.toMutableList()?.apply {
                        set(indexOf(replaceItem), replaceItem.putMapped(docId, blockContent, blockFieldValue, objectMapper))
                    })
            )
        }
    }

    /**
     * Resets only the page and keeps any search term, and it changes no state before loadBlocks
     * starts.
     */
    private fun reload() {
        with(navDoc!! as BlocksListNavDoc) {
            dataSource!!.params!!["page"] = firstPage
        }

        loadBlocks(false)
    }

    /**
     * Forgetting the job as well means a later loadBlocks has nothing left to cancel.
     */
    fun cancelLoading() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * The no-argument constructor is private, so instances come only from the four-argument
     * constructor, which sets every field.
     */
    class FileSection private constructor() {
        var type: Enum<*>? = null
        internal var size = 0
        var bytes: ByteArray? = null
        var compressed = false

        constructor(type: Enum<*>?, size: Int, bytes: ByteArray?, compressed: Boolean) : this() {
            this.type = type
            this.size = size
            this.bytes = bytes
            this.compressed = compressed
        }
    }

    /**
     * Creates presenters with dependencies from ServiceLocator and the shared EventTracker
     * instance, passing on the state handle it receives.
     */
    class Factory(owner: StateOwner, defaultArgs: Bundle?) : StateViewModelFactory(owner, defaultArgs) {

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseViewModel> create(key: String, modelClass: Class<T>, handle: StateHandle): T {
            val repository = ServiceLocator.eventClient()
            val executor = ServiceLocator.appScriptsExecutor()
            val tracker = EventTracker.instance
            val liveUpdates = ServiceLocator.liveUpdates()
            // The unchecked cast assumes that the requested modelClass is BlocksListPresenter.
            return BlocksListPresenter(repository, executor, tracker, liveUpdates, handle) as T
        }
    }

    companion object {
        /**
         * Each key char is XORed with the same long and cut back to its low 16 bits before it
         * enters the rounds in decryptTea.
         */
        private const val teaKey0 = '\u94c7'
        private const val teaKey1 = '\uddde'
        private const val teaKey2 = '\u887d'
        private const val teaKey3 = '\u3b21'
        /**
         * Passed to the reflected char-mapping method used by decodeShifted.
         */
        private const val decodeSeed = -589948791

        private val fieldNameTable = byteArrayOf()
        private val methodNameTable = byteArrayOf()
        private val charNameTable = byteArrayOf()
        private val classNameTable = byteArrayOf()

        // TEA-style block decryption of the given pairs of chars
        private fun decryptTea(length: Int, data: CharArray): String {
            // The input is read two chars at a time, so its size must be even, and length cannot
            // exceed that size.
            val cursor = CipherCursor()
            val out = CharArray(data.size)
            cursor.position = 0
            val pair = CharArray(2)
            while (cursor.position < data.size) {
                pair[0] = data[cursor.position]
                pair[1] = data[cursor.position + 1]
                // Each pair goes through 16 rounds in which sum starts at 58224 and drops by 40503
                // per round; Int arithmetic is cut back to a Char after each half-round.
                var sum = 58224
                for (round in 0 until 16) {
                    pair[1] = (pair[1].code - ((pair[0].code + sum) xor
                            ((pair[0].code shl 4) + (teaKey0.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code) xor
                            ((pair[0].code ushr 5) + (teaKey1.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    pair[0] = (pair[0].code - ((pair[1].code + sum) xor
                            ((pair[1].code shl 4) + (teaKey2.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code) xor
                            ((pair[1].code ushr 5) + (teaKey3.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                out[cursor.position] = pair[0]
                out[cursor.position + 1] = pair[1]
                cursor.position += 2
            }
            // Only the first length chars of the decrypted buffer are returned.
            return String(out, 0, length)
        }

        // Decodes chars through a reflected mapper, then rotates and optionally reverses them
        private fun decodeShifted(length: Int, shift: Int, data: CharArray, reverse: Boolean, offset: Int): String {
            // The cursor is shared with the reflected calls below, which receive it as both
            // arguments.
            val cursor = DecodeCursor()
            var chars = CharArray(length)
            cursor.index = 0
            // The loop body never advances cursor.index itself; the loop moves on only when the
            // reflected call changes it.
            while (cursor.index < length) {
                cursor.current = data[cursor.index]
                // Each char is first shifted by offset and then mapped through the reflected
                // method together with decodeSeed.
                chars[cursor.index] = (offset + cursor.current.code).toChar()
                val position = cursor.index
                val encoded = chars[position]
                chars[position] = try {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val globalTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    (ClassResolver.resolve(
                        Math.signum(quartSec).toInt().toChar(),
                        3 - (ViewConfiguration.getEdgeSlop() shr 16),
                        631 - java.lang.Long.signum(globalTimeout)
                    ) as Class<*>)
                        .getMethod(charMethodName(0, -1, 0), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, encoded.code, decodeSeed) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                        (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                        28 - java.lang.Long.signum(packed),
                        Color.blue(0) + 884
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Rotates left by shift: for length 5 and shift 2, "abcde" becomes "cdeab", because
            // the first two chars are copied to the end and the rest move to the front.
            if (shift > 0) {
                cursor.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                System.arraycopy(copy, 0, chars, length - cursor.shift, cursor.shift)
                System.arraycopy(copy, cursor.shift, chars, 0, length - cursor.shift)
            }

            // Reverse order is written into a new array, and this loop also depends on the
            // reflected call to advance cursor.index.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    reversed[cursor.index] = chars[length - cursor.index - 1]
                    try {
                        val complex = TypedValue.complexToFloat(0)
                        (ClassResolver.resolve(
                            Math.signum(complex).toInt().toChar(),
                            28 - TextUtils.indexOf("", '0', 0, 0),
                            KeyEvent.getDeadChar(0, 0) + 884
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                            .invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = reversed
            }

            return String(chars)
        }

        // Builds a reflected field name from the field name table
        private fun fieldName(lengthSeed: Int, valueSeed: Int, indexSeed: Int): String {
            // The name has lengthSeed * 3 + 28 bytes, so lengthSeed 2 gives 34; each byte after
            // the first is the previous value plus the table entry plus 2.
            val length = lengthSeed * 3 + 28
            var value = valueSeed * 17 + 65
            var index = indexSeed * 27 + 4
            val out = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte is masked with 0xFF, so values wrap into the 0 to 255 range before
                    // they become chars.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                position++
                value = value + fieldNameTable[index] + 2
                index++
            }
        }

        // Builds a reflected class or method name from the method name table
        private fun memberName(lengthSeed: Int, indexSeed: Int, valueSeed: Int): String {
            // Each byte after the first is the previous value minus the table entry minus 6, and
            // index is advanced before every read.
            var value = valueSeed * 26 + 73
            var index = 69 - indexSeed * 66
            // The name has 67 - lengthSeed * 47 bytes; lengthSeed 1 gives 20.
            val length = 67 - lengthSeed * 47
            val out = ByteArray(length)
            var position = 0
            while (true) {
                // Because index is raised on each pass before the table is read, an indexSeed of 1
                // starts at 3 and first reads entry 4.
                index++
                out[position++] = value.toByte()
                if (position == length) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                value = value - methodNameTable[index] - 6
            }
        }

        // Builds the name of the reflected char mapping method
        private fun charMethodName(lengthSeed: Int, indexSeed: Int, valueSeed: Int): String {
            var value = 106 - valueSeed * 4
            // With lengthSeed 0, the name is one byte long and the loop returns before it reads
            // the table.
            val length = lengthSeed * 3 + 1
            var index = indexSeed + 4
            val out = ByteArray(length)
            var position = -1
            while (true) {
                position++
                index++
                out[position] = value.toByte()
                if (position == length - 1) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                value -= charNameTable[index]
            }
        }

        // Builds a reflected class name from the class name table
        private fun className(indexSeed: Int, valueSeed: Int, lengthSeed: Int): String {
            // The first byte is 97 - valueSeed * 3, and each later byte subtracts the next table
            // entry plus 8.
            var value = 97 - valueSeed * 3
            // The name has lengthSeed * 2 + 23 bytes; lengthSeed 1 gives 25.
            val length = lengthSeed * 2 + 23
            var index = indexSeed + 4
            val out = ByteArray(length)
            var position = 0
            while (true) {
                out[position] = value.toByte()
                if (position == length - 1) break
                position++
                index++
                value = value - classNameTable[index] - 8
            }
            return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
        }
    }
}

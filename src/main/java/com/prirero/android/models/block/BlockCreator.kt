/*
 * Builds and drives one block's view. A creator gets its BlockInfo through initInfo, makes its
 * view holder with createNewBlockView, fills it with setupBlockView and styles it with
 * themeBlockView. Block data is either embedded in the BlockInfo or, for lazy blocks, fetched by
 * loadLazyBlockData. That method picks a local script result, a cached GET or a POST flow based on
 * the data source, stores the first result and notifies a listener. The latch field ties loading
 * to reading, since getBlockData refuses lazy data until a load has started, and reload broadcasts
 * rerun the load and then set up and theme the view again.
 */
package com.prirero.android.models.block

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.infiniti.meetings.R
import o.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import java.util.Arrays
import java.util.concurrent.CountDownLatch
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
import o.AppLogger
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import o.BlockContrastColors
import o.AppComponents
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.ClassResolver
import o.SpanEventMapper
import o.ResponseBodyFlow
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoaderLoadClosure2
import com.prirero.android.models.ds.SourceLoaderLoadInlinedGetDataFlowClosure2
import com.prirero.android.models.ds.SourceLoaderLoadInlinedGetDataFlowClosure3
import com.prirero.android.models.ds.SourceLoaderLoadInlinedGetDataFlowClosure5
import com.prirero.android.models.ds.SourceLoaderLoadInlinedGetDataFlowClosure6
import com.prirero.android.models.ds.SourceLoaderLoadInlinedPostDataFlowClosure2
import common.decrement
import java.util.Locale
import app.PrireRoApplication
import o.MustacheHelper

/**
 * C is the content type, A the actions type read from BlockData, and H the view holder type that
 * createBlockViewHolder's result is cast to; subclasses must supply setupActions.
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {

    /**
     * Set by createNewBlockView or withViewHolder; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: H
    /**
     * Most members use !! on this field, so initInfo, withUpdatedBlockInfo or the unit-test setter
     * must run first; only getBlockInfo and getUiInfo tolerate null.
     */
    private var blockInfo: BlockInfo<C, A>? = null
    /**
     * Whether the block is shown elevated (as a card)
     */
    @JvmField
    protected var elevated: Boolean = false
    /**
     * Null means no lazy load has started, which makes getLazyBlockData throw. A count of 1 means
     * the current load is still open, and loadLazyBlockData then returns at once.
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null
    /**
     * Replaced by newRv on every setupBlockView and handed to MustacheHelper by obligatoryRender.
     */
    var renderValues: RenderValues = RenderValues()
        private set

    /**
     * Theme directives pertaining only the navigation, parsed into a json node
     */
    protected var navThemeDirectives: JsonNode? = null

    /**
     * Kept so that unregisterFromChanges removes the same receiver instance that
     * registerReloadTriggers added.
     */
    private var updateReceiver: BaseAppReloadReceiver? = null

    /**
     * Currently loaded block data. For lazy loading block creators,
     * this will be set only once loading for the block is completed.
     */
    private var lazyblockData: BlockData<C, A>? = null

    /**
     * Called from inside the load coroutine once a non-null result is stored, or synchronously
     * when the block already has embedded data.
     */
    interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    /**
     * Wraps the block's root ViewGroup. The title is looked up in init through the open
     * getBlockTitleId, so an override of that method runs before the subclass's own fields are
     * initialized.
     */
    open class BlockViewHolder(blockView: ViewGroup) : RecyclerView.ViewHolder(blockView) {
        @JvmField
        val titleView: TextView?
        private var blockCreator: BlockCreator<*, *, *>? = null
        private var inputValue: Any? = null

        /**
         * itemView is the blockView passed to the constructor, so this cast always holds.
         */
        val blockView: ViewGroup
            get() = itemView as ViewGroup

        fun getBlockCreator(): BlockCreator<*, *, *>? {
            return blockCreator
        }

        fun setBlockCreator(blockCreator: BlockCreator<*, *, *>?) {
            this.blockCreator = blockCreator
        }

        /**
         * Read by BlockCreator.blockInputValue; input-bearing subclasses override it to expose
         * their current value.
         */
        open fun getInputValue(): Any? {
            return inputValue
        }

        private fun setBlockViewId(id: Int) {
            blockView.id = id
        }

        init {
            // findViewById gives null when the layout has no such id, which is why titleView is
            // nullable and every use goes through ?.let.
            titleView = blockView.findViewById(getBlockTitleId())
        }

        fun onViewRecycled() {
        }

        protected open fun getBlockTitleId(): Int {
            return R.id.block_title
        }
    }

    /**
     * Starts one asynchronous load into lazyblockData. Enum sources use the loader's own closure,
     * and a repository without an event gives an empty flow. Otherwise a JavaScript source first
     * tries a local MorselVisibility action, then a POST, while a URL source uses its configured
     * method. Only the first emitted item is used.
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {
        if (this.lazyDataLoadingLatch != null && lazyDataLoadingLatch!!.count == 1L) {
            // a load is already in progress
            return
        }
        // MAX_SIMULTANEOUS_DATA_LOADING is 1, so the guard above treats every later call as in
        // progress until this latch is counted down.
        this.lazyDataLoadingLatch = CountDownLatch(MAX_SIMULTANEOUS_DATA_LOADING)
        // Embedded data needs no request, so the listener is told right away on the caller's
        // thread.
        if (blockInfo!!.embeddedBlockData != null) {
            blockDataLoadedListener.onBlockDataLoaded()
            return
        }
        // Captured locally so that invokeOnCompletion counts down the latch of this very load.
        val latch = this.lazyDataLoadingLatch!!
        AppComponents.scope.launch {
            // blockInfo is read again inside the coroutine; missing info or a missing source
            // loader ends the coroutine, and completion still releases the latch.
            val blockInput = blockInfo ?: return@launch

            val sourceLoader = blockInput.sourceLoader ?: return@launch

            // Resets the consumed flag before loading; markConsumed sets it again in the branches
            // below.
            sourceLoader.consumed.set(false)
            sourceLoader.espressoIdlingResource.decrement()

            // GET requests go through the response cache
            val useCache = true

            // A null result from the chain below means nothing was loaded. In that case the latch
            // is counted down when the coroutine completes and the listener is never called.
            val flow: Flow<BlockData<C, A>?> = when {

                // Enum sources send no request; their data comes from SourceLoaderLoadClosure2,
                // run on the loader's dispatcher.
                DataSource.Type.Enum == sourceLoader.dataSource.sourceType -> {
                    val reference = blockInput.lazyDataType as TypeReference<BlockData<C, A>?>
                    sourceLoader.markConsumed()
                    (flow(SourceLoaderLoadClosure2(sourceLoader, reference as TypeReference<Any?>)) as Flow<BlockData<C, A>?>)
                        .flowOn(sourceLoader.dispatcher)
                }

                // Without an event there is no node url to build a request from. The empty flow
                // makes firstOrNull yield null, so the listener is not called.
                !sourceLoader.repository.hasEvent() -> {
                    sourceLoader.markConsumed()
                    emptyFlow()
                }

                else -> {
                    val e = sourceLoader.repository.event

                    // try locally if it's JS
                    val localBlockData = if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                        val localAppScriptExecutor = sourceLoader.localAppScriptExecutor
                        val path = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                        val params = sourceLoader.getRenderedParams()
                        val appScriptInfo = AppScriptInfo(path, params as Map<String, Any>)

                        // The local path is tried only when the executor's repository has an event
                        // and the feature is enabled; otherwise actionType is null and the request
                        // path below is used.
                        val actionType = if (localAppScriptExecutor.repository.isEventInitialized() &&
                            localAppScriptExecutor.configurationManager.isFeatureEnabled()
                        ) NavigationActionType.from(appScriptInfo.path) else null

                        // Only MorselVisibility is handled locally. A thrown exception is logged
                        // and yields null, and a result that is not BlockData also becomes null
                        // through as?. Both fall back to the network request.
                        when (actionType) {
                            NavigationActionType.MorselVisibility -> runCatching {
                                MorselVisibilityAction().handleSourceLoad(
                                    localAppScriptExecutor.repository.event,
                                    appScriptInfo,
                                    localAppScriptExecutor.trHelper,
                                    localAppScriptExecutor.configurationManager
                                )
                            }.getOrElse {
                                AppLogger.error("Exception in executeSourceLoadLocally: $it")
                                null
                            } as? BlockData<C, A>
                            else -> null
                        }
                    } else null


                    // A local result becomes a one-item flow; only a null result goes on to build
                    // a request.
                    val sourceLoadedFlow = localBlockData?.let {
                        flowOf(it)
                    } ?: run {
                        // build the request from the event's node url
                        val headers = sourceLoader.getRenderedHeaders()
                        val method: String
                        val url: String
                        val body: Map<String, Any?>?
                        when (sourceLoader.dataSource.sourceType) {
                            // JavaScript sources POST their rendered params to a URL that a
                            // reflectively resolved static method builds from the event's node
                            // url, its eid and the rendered script path.
                            DataSource.Type.JavaScript -> {
                                val nodeUrl = e.nodeUrl
                                val eid = e.eid
                                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                                url = try {
                                    val minVolume = AudioTrack.getMinVolume()
                                    (ClassResolver.resolve(
                                        -1 - ImageFormat.getBitsPerPixel(0),
                                        (31499 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                        32 - minVolume.compareTo(0.0f)
                                    ) as Class<*>)
                                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid, jsPath) as String
                                } catch (t: Throwable) {
                                    // Method.invoke wraps the target's exceptions in
                                    // InvocationTargetException; rethrowing the cause surfaces the
                                    // original exception.
                                    throw t.cause ?: t
                                }
                                body = sourceLoader.getRenderedParams()
                                method = "POST"
                            }
                            DataSource.Type.URL -> {
                                // Upper-casing lets lowercase configured methods match the cases
                                // below; a null method becomes an empty string and ends in the
                                // unknown-method error.
                                method = sourceLoader.dataSource.method
                                    .orEmpty()
                                    .uppercase(Locale.getDefault())
                                val nodeUrl = e.nodeUrl
                                val eid = e.eid
                                // The base URL comes from the event's node url and eid through a
                                // reflectively resolved static method; the rendered sourceUrl is
                                // appended with no separator added.
                                val baseUrl = try {
                                    (ClassResolver.resolve(
                                        View.MeasureSpec.getSize(0),
                                        ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 31499).toChar(),
                                        ExpandableListView.getPackedPositionChild(0L) + 33
                                    ) as Class<*>)
                                        .getMethod("read", String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid) as String
                                } catch (t: Throwable) {
                                    throw t.cause ?: t
                                }
                                url = "$baseUrl${sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)}"
                                body = null
                            }
                            else -> {
                                // Any other source type fails the coroutine after marking the
                                // loader consumed; invokeOnCompletion still counts the latch down.
                                sourceLoader.markConsumed()
                                throw IllegalStateException("Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}")
                            }
                        }


                        when (method) {
                            "GET" -> {
                                val repository = sourceLoader.repository
                                // The cached branch observes the stored response for this url and
                                // eid/pid key. It drops repeated equal rows, decodes rows into
                                // block data on the repository dispatcher, and runs the onStart
                                // closure before the first item.
                                val responseFlow = if (useCache) {
                                    val eidPid = if (repository.hasEvent()) repository.event.appEIDPID else ""
                                    val reference = blockInput.lazyDataType as TypeReference<BlockData<C, A>?>
                                    val cachedFlow = repository.db.appDao()
                                        .observeResponse(url, 0, eidPid)
                                        .distinctUntilChanged()
                                    (SourceLoaderLoadInlinedGetDataFlowClosure2(ResponseBodyFlow(cachedFlow), reference) as Flow<Any?>)
                                        .flowOn(repository.dispatcher)
                                        .onStart(SourceLoaderLoadInlinedGetDataFlowClosure3(repository, url, headers, useCache))
                                } else {
                                    val reference = blockInput.lazyDataType as TypeReference<BlockData<C, A>?>
                                    flow(SourceLoaderLoadInlinedGetDataFlowClosure5(repository, url, headers, useCache, reference))
                                        .catch(SourceLoaderLoadInlinedGetDataFlowClosure6(repository, url))
                                        .flowOn(repository.dispatcher)
                                }
                                (responseFlow as Flow<BlockData<C, A>?>).onEach { sourceLoader.markConsumed() }
                            }
                            "POST" -> {
                                val repository = sourceLoader.repository
                                // A null body becomes an empty map before the repository builds
                                // the request parameters.
                                val params = repository.buildRequestParams(body ?: emptyMap<String, Any?>())
                                val reference = blockInput.lazyDataType as TypeReference<BlockData<C, A>?>
                                (flow(
                                    SourceLoaderLoadInlinedPostDataFlowClosure2(
                                        useCache, repository, url, params, reference as TypeReference<Any?>, headers
                                    )
                                ) as Flow<BlockData<C, A>?>).onEach { sourceLoader.markConsumed() }
                            }
                            else -> {
                                // Methods other than GET and POST fail the coroutine after marking
                                // the loader consumed.
                                sourceLoader.markConsumed()
                                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                            }
                        }
                    }

                    sourceLoadedFlow
                }
            }

            // Upstream errors go to the catch closure. firstOrNull stops collecting after the
            // first item, so a flow that keeps emitting is not collected further. A null item or
            // an empty flow skips the block and leaves lazyblockData as it was.
            flow?.catch(BlockCreatorLoadLazyBlockDataClosure1x1())
                ?.firstOrNull()
                ?.let {
                    // Releasing the latch here lets a reload start right after data arrives; the
                    // countDown on completion is then a no-op, because a latch never drops below
                    // zero.
                    this@BlockCreator.lazyDataLoadingLatch!!.countDown()
                    initBlockData(it)
                    blockDataLoadedListener.onBlockDataLoaded()
                }
        }.invokeOnCompletion { latch.countDown() }
    }


    /**
     * Only replaces the info; previously loaded lazy data and the latch are kept.
     */
    fun initInfo(blockInfo: BlockInfo<C, A>): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo
        return this
    }

    /**
     * @param blockData loaded lazy block data; null is an error
     * @return the block creator (this)
     */
    private fun initBlockData(blockData: BlockData<C, A>?): BlockCreator<*,*,*> {
        if (blockData == null) {
            throw RuntimeException("Null lazy block data for id: ${getId()}")
        }
        this.lazyblockData = blockData
        return this
    }

    fun withNavThemeDirectives(directives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = directives
        return this
    }

    /**
     * @return either normal block data or lazy one
     */
    open fun getBlockData(): BlockData<C, A> {
        // Embedded data wins. For lazy blocks, !! throws NullPointerException while a started load
        // has not yet delivered, and getLazyBlockData throws if no load was started.
        return if (blockInfo!!.embeddedBlockData != null) blockInfo!!.embeddedBlockData!! else getLazyBlockData()!!
    }

    private fun getLazyBlockData(): BlockData<C, A>? {
        if (lazyDataLoadingLatch == null) {
            throw RuntimeException("Lazy data loading was never started")
        }
        return this.lazyblockData
    }

    /**
     * setupBlockView, equals and hashCode read content through here, so they too need data that is
     * embedded or already loaded.
     */
    fun getBlockContent(): C {
        return getBlockData().content
    }

    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }

    fun getId(): String {
        return blockInfo!!.id
    }

    fun getUiInfo(): BlockInfo.UiInfo? {
        return if (blockInfo == null) null else blockInfo!!.uiInfo
    }

    /**
     * @return type of the block
     */
    private val blockType: BlockType
        get() = blockInfo!!.blockType

    open fun getReloadTriggers(): ReloadTriggers {
        // Blocks without a data source get a default-constructed ReloadTriggers, which
        // registerReloadTriggers still turns into a filter.
        return if (blockInfo!!.dataSource != null) blockInfo!!.dataSource.reloadTriggers else ReloadTriggers()
    }

    val blockInputKey: String?
        get() = blockInfo!!.blockInputKey

    /**
     * Creates a new cell view of the given block type.  @return itself
     * @param parent - container the view is created for
     * @param elevationParam - to force elevated - pass in true. To force de-elevation, pass in false.
     * To go by the default logic, pass in null
     */
    @JvmOverloads
    fun createNewBlockView(
        parent: ViewGroup,
        viewId: Int,
        elevationParam: Boolean? = null
    ): BlockCreator<C, A, H> {
        val blockType = blockInfo!!.blockType
        val viewType = blockType.viewType
        // An explicit elevationParam overrides both the block type default and the theme.
        if (elevationParam != null) {
            this.elevated = elevationParam
        } else {
            // Example: a type whose default is not elevated, with an embedded theme of {"card":
            // true}, ends up elevated. For lazy blocks the embedded data is absent here, so the
            // lookup throws and the type default stays.
            this.elevated = blockInfo!!.blockType.isDefaultElevation
            try {
                if (blockInfo!!.embeddedBlockData.getBlockTheme().has("card")) {
                    this.elevated =
                        blockInfo!!.embeddedBlockData.getBlockTheme().get("card").asBoolean()
                }
            } catch (e: Exception) {
                // ignore this - we dont have the data at this point, using the default
            }

        }
        // fromViewType maps the view type back to a BlockType that builds the holder; the
        // unchecked cast to H is not verified against H's exact subtype.
        this.viewHolder =
                (BlockType.fromViewType(viewType).createBlockViewHolder(parent, this.elevated) as H)
        this.viewHolder.blockView.id = viewId
        return this
    }

    /**
     * Sets the block margins and, for taller blocks, multiplies the view height.
     */
    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        // The layout params must be MarginLayoutParams, or this cast throws. Non-banner blocks get
        // block_padding_h at the sides and half of it above and below; banner images only get the
        // half bottom margin.
        val lp = viewHolder.blockView.layoutParams as ViewGroup.MarginLayoutParams
        val context = viewHolder.blockView.context
        val px = context.resources.getDimension(R.dimen.block_padding_h).toInt()
        if (this.blockType != BlockType.BANNER_IMAGE) {
            lp.setMargins(px, px / 2, px, px / 2)
        } else {
            lp.bottomMargin = px / 2
        }

        // setup block height
        if (viewHeight != BlockInfo.UiInfo.Height.SINGLE) {
            // Example: with multiplier 2, height 100 and px 16, the height becomes 200 plus
            // 16/2*2*1 = 16, giving 216. The integer division makes an odd px lose one pixel per
            // step.
            val multiplier = viewHeight.heightMultiplier
            lp.height *= multiplier
            lp.height += px / 2 * 2 * (multiplier - 1) // vertical padding
        }

        return this
    }

    fun getThemeHelper(): ThemeHelper {
        return themeHelper
    }

    open fun getBundleToRestore(): Bundle? {
        // default does nothing
        return null
    }

    open fun restoreFromBundle(savedState: Bundle) {
        // default does nothing
    }

    open fun onBlockHidden() {
        // default does nothing
    }

    open fun onBlockVisible() {
        // default does nothing
    }

    /**
     * Leaves the template as it is when the data source says not to render its response; blocks
     * without a data source are always rendered.
     */
    protected fun optionalRender(template: String): String {
        if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse()) {
            return template
        }
        return obligatoryRender(template)
    }

    private fun obligatoryRender(template: String): String {
        return MustacheHelper.render(template, renderValues)
    }

    /**
     * Do init/reload stuff as needed.
     * @return itself
     */
    fun reSetupBlockView(): BlockCreator<C, A, H> {
        // Reload goes through here, so overrides of setupBlockView also apply on reload.
        return setupBlockView()
    }

    /**
     * Initialize the view, including any ui action
     * @return itself
     */
    open fun setupBlockView(): BlockCreator<C, A, H> {
        // Gives the title a fresh RenderValues, or DoNotRenderValues, before it is rendered.
        newRv()
        viewHolder.titleView?.let {
            val titleText = getBlockContent().titleText
            it.text = optionalRender(titleText)
        }
        setupActions()
        return this
    }

    protected abstract fun setupActions(): BlockCreator<C, A, H>

    /**
     * Applies the theme to this view.
     * @return - view with theme applied
     */
    open fun themeBlockView(): BlockCreator<C, A, H> {
        // Merges the current theme with the nav directives and the block's own theme overrides;
        // the per-type contrast colors looked up by key go along to the Themer calls.
        val blockDirectives: JsonNode = getBlockDirectives()

        viewHolder.titleView?.let {
            Themer.applyTextStyle("title", it, blockDirectives, BlockContrastColors.colorsFor(blockType)["title"])
        }

        Themer.applyBackground(
            viewHolder.blockView,
            blockDirectives,
            BlockContrastColors.colorsFor(blockType)["background"]
        )
        return this
    }

    /**
     * Reapply theme to this view by calling themeBlockView.
     * @return - view with theme applied
     */
    open fun reThemeBlockView(): BlockCreator<C, A, H> {
        themeBlockView()
        return this
    }

    val blockInputValue: Any?
        get() = viewHolder.getInputValue()

    fun validate() {
    }

    /**
     * Registers a receiver reloading the block on its reload triggers.
     */
    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        // Registers with the app-wide LocalBroadcastManager using a filter built from the block's
        // reload triggers; unregisterFromChanges must be called to remove it.
        this.updateReceiver = getBlockReloadReceiver()
        LocalBroadcastManager.getInstance(PrireRoApplication.instance)
            .registerReceiver(updateReceiver!!, AppReloadFilter(getReloadTriggers()))
        return this
    }

    /**
     * Subclasses can supply their own receiver; the default forwards to onReloadTriggered.
     */
    protected open fun getBlockReloadReceiver(): BaseAppReloadReceiver {
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }
    }

    /**
     * Reloads lazy data and sets up and themes the view again once a result arrives; a trigger
     * that comes while a load is open is dropped by loadLazyBlockData's guard.
     */
    open fun onReloadTriggered() {
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    /**
     * Does nothing if registerReloadTriggers never ran; the field is not cleared afterwards.
     */
    open fun unregisterFromChanges() {
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(PrireRoApplication.instance).unregisterReceiver(updateReceiver!!)
        }
    }

    /**
     * Reads getBlockData through blockThemeOverrideDirectives, so the block's data must be
     * available.
     */
    protected fun getBlockDirectives(): JsonNode {
        return themeHelper.currentTheme.getBlock(
            blockType,
            navThemeDirectives,
            blockThemeOverrideDirectives
        )
    }

    /**
     * Reuses an existing holder instead of creating one; the elevated flag stays as it was.
     */
    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    /**
     *
     * @return height of the block, SINGLE when none is set
     */
    protected val viewHeight: BlockInfo.UiInfo.Height
        get() = getUiInfo()?.height ?: BlockInfo.UiInfo.Height.SINGLE

    fun isFromBlockInfo(updatedBlockInfo: BlockInfo<*, *>): Boolean {
        // Compares with ==, so the result follows BlockInfo.equals rather than identity.
        return blockInfo == updatedBlockInfo
    }

    fun withUpdatedBlockInfo(newBlockInfo: BlockInfo<C, A>): BlockCreator<C, A, H> {
        return initInfo(newBlockInfo)
    }

    fun withNewViewId(newViewId: Int): BlockCreator<C, A, H> {
        this.viewHolder.blockView.id = newViewId
        return this
    }

    open fun removeBlockClickFeedback() {
        // default does nothing
    }

    /**
     * Picks DoNotRenderValues when the data source asks not to render its response, otherwise a
     * new empty RenderValues.
     */
    fun newRv() {
        if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse()) {
            renderValues = DoNotRenderValues.INSTANCE
            return
        }
        this.renderValues = RenderValues()
    }

    /**
     * @return JSON block theme for the block. May be empty or missing node.
     */
    private val blockThemeOverrideDirectives: JsonNode
        get() =
            if (getBlockData() != null && getBlockData().blockTheme != null) getBlockData().blockTheme else MissingNode.getInstance()

    fun getActions(): A? {
        return getBlockData().actions
    }

    /**
     * Equal when both have the same class, equal BlockInfo, equal content and equal actions. Infos
     * are compared first, so content, which needs loaded data, is read only when the infos match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BlockCreator<*,*,*>
        return if (blockInfo != that.blockInfo) false else if (getBlockContent() != that.getBlockContent()) false else getActions() == that.getActions()
    }

    /**
     * Hashes the same three values that equals compares, so equal creators hash alike; it always
     * reads content, so data must be available.
     */
    override fun hashCode(): Int {
        val result = ArrayList<Any?>()
        result.add(blockInfo)
        result.add(getBlockContent())
        result.add(getActions())
        return Arrays.hashCode(result.toTypedArray())
    }

    /**
     * Checks if the block is of height of a 'SINGLE' item
     */
    protected open val isSingleHeightBlock: Boolean
        get() =
            this.viewHolder.blockView.height.toFloat() == this.viewHolder.blockView.context.resources.getDimension(R.dimen.block_item_height)

    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>) {
        this.blockInfo = blockInfo
    }

    companion object {

        /**
         * One helper shared by every creator, obtained once when the companion is first used.
         */
        protected val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()
        private const val MAX_SIMULTANEOUS_DATA_LOADING = 1
        @JvmField
        protected val TAG = BlockCreator::class.java.simpleName
        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View, info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }
    }
}

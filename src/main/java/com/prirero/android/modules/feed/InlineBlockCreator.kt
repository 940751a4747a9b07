/*
 * Binds one inline feed item, such as a reply, into its view: the avatar or name initials, name,
 * time, and message with links. It also binds an optional image or video that opens a player
 * screen, a footer of script action buttons, and any nested inline blocks. setupBlockView fills
 * the holder's video fields before the post image is set, then builds the footer and finally the
 * nested blocks. When a footer action succeeds, the matching action is swapped by its order and
 * the footer is rebuilt. Nested block creators are cached between passes and reused by matching
 * block info. A load-previous button prepends older blocks and triggers a full rebuild of the
 * nested list.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.MultipleActionBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.launch

import o.AppLogger
import app.ImageLoader
import o.PlaceholderDrawables
import o.PlaceholderKeys
import o.AppComponents
import o.Localizer
import androidx.core.widget.TextViewCompat
import o.BlockContrastColors
import o.ViewVisibilityHelper
import o.activityOf

class InlineBlockCreator : BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    /**
     * Stops repeated taps on the load-previous button. It is set when the request starts and
     * cleared only inside the load callback.
     */
    private var isLoading = false

    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()

        // Hide avatar until we set valid url
        viewHolder.ivProfile.setImageDrawable(null)
        viewHolder.ivProfile.background = null

        /**
         * If this is nested block then we don't need margin for the picture
         */
        if (getBlockContent().getLevel() != TOP_LEVEL) {
            val layoutParams = viewHolder.ivProfile.getLayoutParams()!! as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = 0
            viewHolder.ivProfile.setLayoutParams(layoutParams)
        }

        val avatarUrl = getBlockContent().getAvatarUrl()
        // Both branches can end in initials. This one draws them when the URL contains the
        // no-photo path and the API allows it. The other draws them when image loading fails.
        if (avatarUrl.contains("icon.nophoto/file.png")
            && AppComponents.api.shouldShowInitials()
        ) {
            showUserInitials()
        } else {
            ImageLoader.load(
                    avatarUrl,
                    viewHolder.ivProfile,
                    object : ImageLoader.LoadingListener() {
                        override fun onLoadingFailed(e: Exception?) {
                            showUserInitials()
                        }
                    })
        }
        viewHolder.tvName.text = getBlockContent().titleText
        viewHolder.tvTime.text = getBlockContent().time
        viewHolder.tvComment.text = getBlockContent().message
        // Must run before setPostImage, because it fills viewHolder.videoUrlWithPath and videoId,
        // which are passed in right below.
        setupVideoView()
        FeedHelper.setPostImage(getBlockContent().imageUrl,
                viewHolder.imageLayout,
                viewHolder.ivImage,
                getBlockContent().isVideoContent,
                viewHolder.videoUrlWithPath,
                viewHolder.videoId,
                getBlockContent().imageAspectRatio
        )

        // If a link range does not fit the message, the error is logged and the message stays as
        // plain text.
        try {
            FeedHelper.setLinkedText(viewHolder.tvComment, getBlockContent().links, getActions()!!.links)
        } catch (e: IndexOutOfBoundsException) {
            AppLogger.log(javaClass.simpleName, "Error while applying feed links: ", e)
        }

        setupFooter((getBlockInfo()!!.embeddedBlockData!! as MultipleActionBlockData<*>).actions, viewHolder.llActions)

        // One listener serves both the avatar and the name. If its construction throws
        // IllegalArgumentException, neither view gets a new click listener.
        try {
            AppScriptButtonClickListener(getActions()!!.feedProfile).apply {
                viewHolder.ivProfile.setOnClickListener(this)
                viewHolder.tvName.setOnClickListener(this)
            }
        } catch (e: IllegalArgumentException) {
            // ignored
        }

        // Nested blocks are built last, after this block's own views are filled.
        createInnerBlocks()
        return this
    }

    /**
     * Draws initials as the avatar background, since the image drawable was cleared earlier. A
     * null title or a null key from forId leaves the background empty.
     */
    private fun showUserInitials() {
        getBlockContent().titleText
                ?.let { PlaceholderKeys.forId(it) }
                ?.let {
                    viewHolder.ivProfile.background =
                            PlaceholderDrawables.factory.create(it) as Drawable
                }
    }

    /**
     * The order matters: setVideoListeners checks the URL that setVideoUri writes.
     */
    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    /**
     * When the content has no video URL, the holder's video fields are left as they are.
     */
    private fun setVideoUri() {
        viewHolder?.takeIf { getBlockContent().videoUrl != null }?.apply {
            videoUrlWithPath = ImageLoader.resolveUrl(getBlockContent().videoUrl)
            videoId = (getBlockContent() as InlineContent?)?.videoId
        }
    }

    private fun showPlayFullScreenVideoIcon() {
        // This only ever sets the icon to VISIBLE; nothing here hides it for non-video content.
        viewHolder?.takeIf { getBlockContent().isVideoContent }?.apply {
            playFullScreenVideo.visibility = View.VISIBLE
        }
    }

    private fun setVideoListeners() {
        viewHolder?.takeIf { it.videoUrlWithPath != null }?.apply {
            imageLayout.setOnClickListener { showExpandedVideoDialog() }
        }
    }

    /**
     * Opens the player with the resolved video URL. Nothing happens when no activity or navigation
     * controller can be reached.
     */
    private fun showExpandedVideoDialog() {
        viewHolder?.apply {
            val activity = ivImage.activityOf()
            val navigationManager = activity?.navController
            if (navigationManager != null) {
                navigationManager.navigate(
                        R.id.to_fragment_player,
                        PlayerFragment.createArguments(videoUrlWithPath!!, null, true),
                        null,
                        null
                )
            }
        }
    }

    /**
     * Runs on first bind and again after a successful action. The container is cleared before
     * buttons are re-added, so a rebuild does not duplicate them.
     */
    fun setupFooter(multipleBlockDataActions: MultipleActionBlockData<*>.Actions,
                    actionContainer: ViewGroup
    ) {
        val footerActionList: List<*> = getFooterActionList(
                multipleBlockDataActions
        )

        showOrHideActionContainer(footerActionList, actionContainer)
        cleanActionsContainer(actionContainer)

        addLeftAppScriptActions(footerActionList, actionContainer)
    }

    @SuppressWarnings("SameParameterValue")
    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        // A single FooterToolbarText instance is shared by every button added in this pass.
        val featureToolbarAction = initFooterToolbarText(actionsContainer.context)
        addAppScriptActions(leftActions, actionsContainer, featureToolbarAction)
    }

    fun initFooterToolbarText(context: Context?): FooterToolbarText {
        return FooterToolbarText(context!!)
    }

    fun addAppScriptActions(leftActions: List<*>,
                            actionsContainer: ViewGroup?,
                            footerToolbarAction: FooterToolbarText
    ) {
        for (i in 0 until leftActions.size) {
            // Elements that are already AppScriptButton are used as they are. Any other element is
            // converted through the shared ObjectMapper.
            val actionToAdd = when (leftActions[i]) {
                is AppScriptButton -> leftActions[i] as AppScriptButton
                else -> ObjectMapperFactory.getObjectMapper()
                        .convertValue(leftActions[i], AppScriptButton::class.java)
            }

            // The padding flags are set once, before the first button, and stay on the shared
            // instance for all the following buttons.
            if (i == 0) {
                footerToolbarAction.removeLeftParentPadding = true
                footerToolbarAction.removeRightParentPadding = false
            }

            actionToAdd.addAction(
                    actionsContainer,
                    viewHolder,
                    getBlockInfo(),
                    mBlockLeftActionListener,
                    footerToolbarAction
            )
        }
    }

    /**
     * Handles a successful footer action. It looks for the left action whose order matches the
     * returned action, replaces it, and rebuilds the footer. Example: with left actions of orders
     * 1, 2 and 3, a returned action of order 2 replaces index 1.
     */
    private val mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object :
            AppScriptButtonClickListener.OnResult {
        override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                action: AppScriptButton?,
                blockInfo: BlockInfo<*, *>?,
                actions: List<AppScriptButton>) {

            // The handler continues when at least one of the icon or the label is present.
            if (action?.iconUrl == null && action?.label == null) {
                return
            }

            val leftActions = (blockInfo!! as MultipleActionBlockInfo<*>).embeddedBlockData.actions.leftActions
            val actionsToChanges = (this@InlineBlockCreator.getBlockInfo()!!.embeddedBlockData!! as MultipleActionBlockData<*>).actions

            for (i in leftActions.indices) {
                // Each entry is converted just to read its order, since the list may hold
                // unconverted values.
                val modelAction = ObjectMapperFactory.getObjectMapper()
                        .convertValue(leftActions[i], AppScriptButton::class.java)
                if (modelAction.order == action!!.order) {
                    leftActions[i] = action
                    // The rebuild is posted to the item view's queue instead of running inside the
                    // callback.
                    viewHolder?.itemView?.post {
                        setupFooter(actionsToChanges, (viewHolder as InlineBlockViewHolder).llActions)
                    }
                    // Only the first entry with a matching order is replaced.
                    break
                }
            }
        }

        // Errors are ignored, so the footer stays as it was.
        override fun onError(error: Throwable, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {}
    }

    /**
     * Looks up every child view once. The !! makes a layout that lacks any of these ids fail when
     * the holder is constructed.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val ivProfile: ImageView
        val tvName: TextView
        val tvTime: TextView
        val tvComment: TextView
        val ivImage: ImageView
        val llActions: LinearLayout
        val llInnerBlocks: LinearLayout
        override fun getBlockTitleId(): Int {
            return R.id.tvName
        }

        val imageLayout: ViewGroup
        var playFullScreenVideo: ImageView
        /**
         * Written by setVideoUri and read by setPostImage and by navigation to the player.
         */
        var videoUrlWithPath: String? = null
        var videoId: String? = null

        init {
            ivProfile = blockView.findViewById(R.id.ivProfile)!!
            tvName = blockView.findViewById(R.id.tvName)!!
            tvTime = blockView.findViewById(R.id.tvTime)!!
            tvComment = blockView.findViewById(R.id.tvComment)!!
            ivImage = blockView.findViewById(R.id.ivCommentImage)!!
            llActions = blockView.findViewById(R.id.llActions)!!
            llInnerBlocks = blockView.findViewById(R.id.llInnerBlocks)!!
            imageLayout = blockView.findViewById(R.id.rlImage)!!
            playFullScreenVideo = blockView.findViewById(R.id.playFullScreenVideo)!!
        }
    }

    /**
     * Also unregisters every cached nested creator, so nested blocks stop listening too.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        cachedBlockCreators.forEach { blockCreator: BlockCreator<*, *, *>? -> blockCreator?.unregisterFromChanges() }
    }

    /**
     * The id handed to each newly created nested view, reset to 1 on every pass. Example: with
     * three blocks where the second is cached, the new views get ids 1 and 2.
     */
    var viewId = 1

    /**
     * Adds a spacer, then the button, then a second spacer only when nested blocks already exist
     * to follow it.
     */
    protected fun addLoadMoreNestedBlocksButton() {
        val loadMoreButton = TextView(viewHolder!!.itemView.context)
        TextViewCompat.setTextAppearance(loadMoreButton, R.style.SocialFeed_InlineButton)
        ViewVisibilityHelper.applyStyle(loadMoreButton)
        loadMoreButton.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        loadMoreButton.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // Converts 4 dp to pixels. On a screen with density 2.0 this gives 8 px of top and bottom
        // padding.
        val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                loadMoreButton.resources.displayMetrics)
                .toInt()
        loadMoreButton.setPadding(0, padding, 0, padding)
        loadMoreButton.tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
        loadMoreButton.text = getActions()?.loadPrevious?.label
        // While a load is running, taps are ignored. The first tap switches the label to a loading
        // text and drops the background.
        loadMoreButton.setOnClickListener {
            if (isLoading) {
                return@setOnClickListener
            }
            isLoading = true
            loadMoreButton.text = Localizer
                    .translate("general.loading_data")
            loadMoreButton.setTextColor(0xFF969696.toInt())
            loadMoreButton.background = null


            // Works on a copy of the actions with left actions disabled. If the block info,
            // embedded data or actions are null, the coroutine returns without loading.
            AppComponents.scope.launch {
                val actions: MultipleActionBlockData<*>.Actions
                    = (getBlockInfo() as InlineBlockInfo?)?.embeddedBlockData?.actions?.copyWithDisabledLeftActions()
                    ?: return@launch

                // The callback clears isLoading before handing the loaded blocks on.
                actions.loadPrevious?.execute { loadResult ->
                    isLoading = false
                    onLoadPreviousResult(loadResult)
                }
            }
        }

        ViewVisibilityHelper.addSpacer(viewHolder!!.llInnerBlocks, "")
        viewHolder!!.llInnerBlocks.addView(loadMoreButton as View)
        if (!getBlockContent().inlineBlocks.isEmpty()) {
            ViewVisibilityHelper.addSpacer(viewHolder!!.llInnerBlocks, "")
        }
    }

    /** Earlier replies go in front of the ones shown. */
    private fun onLoadPreviousResult(loadedBlocks: List<InlineBlockInfo>) {
        // The change is posted to the view queue. The rebuild then reuses cached creators, so only
        // the loaded blocks get new views and the fade-in.
        viewHolder.itemView.post {
            getBlockContent().inlineBlocks.addAll(0, loadedBlocks)
            createInnerBlocks()
        }
    }

    /**
     * Rebuilds the whole nested area from scratch: spacers, the load button, and one view per
     * nested block.
     */
    override fun createInnerBlocks() {
        // First remove all existing block views
        viewHolder!!.llInnerBlocks.removeAllViews()
        if (canLoadMoreNestedBlocks()) {
            addLoadMoreNestedBlocksButton()
        }
        if (!hasNestedBlocks()) {
            return
        }
        val creatorList: MutableList<BlockCreator<*, *, *>> = ArrayList()
        viewId = 1
        val nestedBlocks: List<InlineBlockInfo> = getBlockContent().inlineBlocks
        for (i in nestedBlocks.indices) {

            // The leading spacer is added here only when there is no load button. When the button
            // exists, it has already placed a spacer after itself.
            if (i == 0 && !canLoadMoreNestedBlocks()) {
                ViewVisibilityHelper.addSpacer(viewHolder!!.llInnerBlocks, "")
            }

            val blockInfo = getBlockContent().inlineBlocks[i]
            var isNewBlock = false
            var creator: BlockCreator<*, *, *>
            // Reuses the creator whose block info matches. Otherwise a new view is created, set up
            // and themed.
            val cachedCreator: BlockCreator<*, *, *>? = getCachedBlockCreator(blockInfo)
            if (cachedCreator == null) {
                val blockInfoRefreshable: InlineBlockInfo = blockInfo
                creator = blockInfoRefreshable.getNewBlockCreator().createNewBlockView(
                        viewHolder!!.llInnerBlocks as ViewGroup,
                        viewId++
                ).setupBlockView()
                        .themeBlockView()
                isNewBlock = true
            } else {
                creator = cachedCreator
            }
            val view = creator.viewHolder!!.blockView as View
            // removeAllViews detached the cached views, so they are re-added here. The parent
            // check avoids adding a view that still has a parent.
            if (view.parent == null) {
                viewHolder!!.llInnerBlocks.addView(view)
            }
            if (isNewBlock) {
                // Only new views fade in, from 0.1 to full alpha over 400 ms.
                val animator = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f)
                animator.duration = 400
                animator.start()
            }

            // Spacers go between blocks, not after the last one. With three blocks, they follow
            // the first and second blocks.
            if (i < nestedBlocks.size - 1) {
                ViewVisibilityHelper.addSpacer(viewHolder!!.llInnerBlocks, "")
            }

            creatorList.add(creator)
        }
        // The cache is replaced, not merged, so creators for blocks no longer listed are dropped.
        cachedBlockCreators.clear()
        cachedBlockCreators.addAll(creatorList)
    }

    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        // Linear scan that returns the first creator reporting it was built from this block info.
        for (blockCreator in cachedBlockCreators) {
            if (blockCreator!!.isFromBlockInfo(blockInfo!!)) {
                return blockCreator
            }
        }
        return null
    }

    /**
     * Makes the name bold and applies the FEED_INLINE background color, using an empty dimension
     * set.
     */
    override fun themeBlockView(): InlineBlockCreator {
        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        val dimensionSet: JsonNode = NullNode.instance
        val userColorDescription = viewHolder as InlineBlockViewHolder
        Themer.applyBackground(
                userColorDescription.itemView,
                dimensionSet,
                BlockContrastColors.colorsFor(BlockType.FEED_INLINE)
                        .get("background") as ContrastModeColor?
        )

        return this
    }

    /**
     * Creators from the latest createInnerBlocks pass, in display order.
     */
    private val cachedBlockCreators: MutableList<BlockCreator<*, *, *>?> = ArrayList()

    private fun hasNestedBlocks(): Boolean {
        return !getBlockContent().inlineBlocks.isEmpty()
    }

    private fun canLoadMoreNestedBlocks(): Boolean {
        // Loading more needs both a load-previous action and a non-empty previous page.
        return getActions()?.loadPrevious != null && getBlockContent().previousPage != null && getBlockContent().previousPage.size > 0
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    companion object {
        /**
         * Only level 1 keeps the avatar's left margin; any other level clears it.
         */
        private const val TOP_LEVEL = 1
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }
}

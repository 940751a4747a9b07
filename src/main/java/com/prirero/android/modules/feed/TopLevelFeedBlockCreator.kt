/*
 * Binds a feed post's view holder from the block's content, data and theme. Each setup method
 * writes one part of the reused views and resets what an earlier bind left there: texts and
 * visibility are rewritten, and attachment rows and button rows are cleared before they are filled
 * again. Raw action entries become AppScriptButton values through one ObjectMapper shared by every
 * instance. applyBottomPadding reads the footer and moderator visibility, so it must run after
 * both have been set up.
 */
package com.prirero.android.modules.feed

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import app.ImageLoader
import com.fasterxml.jackson.databind.ObjectMapper
import com.infiniti.meetings.R
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Base creator of the feed's top level posts (topics and comments): author line, expandable text,
 * media, attachments, contextual menu, footer actions and the moderator toolbar.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>
    : BaseFeedBlockCreator<C, H>() {

    /** True while earlier replies are being loaded. */
    @JvmField
    var loading = false

    /**
     * Every view is looked up once, when the holder is built; the !! makes a layout missing any of
     * these ids throw right then, not on first use. videoUrlWithPath and videoId are filled by
     * setupVideoView.
     */
    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        @JvmField val mainLayout: ViewGroup = blockView
        @JvmField val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)!!
        @JvmField val imageView: ImageView = blockView.findViewById(R.id.ivImage)!!
        @JvmField val playerVideoView: View = blockView.findViewById(R.id.pvVideo)!!
        @JvmField val supplementaryImage: ImageView = blockView.findViewById(R.id.ivSupplementary)!!
        @JvmField val supplementaryText: TextView = blockView.findViewById(R.id.tvSupplementary)!!
        @JvmField val llAttachments: LinearLayout = blockView.findViewById(R.id.llAttachments)!!
        @JvmField val llFooterBlock: LinearLayout = blockView.findViewById(R.id.llFooterBlock)!!
        @JvmField val moderatorFooter: LinearLayout = blockView.findViewById(R.id.llModeratorFooter)!!
        @JvmField val mLeftActions: LinearLayout = blockView.findViewById(R.id.llLeftActions)!!
        @JvmField val mRightActions: LinearLayout = blockView.findViewById(R.id.llRightActions)!!
        @JvmField val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)!!
        @JvmField var videoUrlWithPath: String? = null
        @JvmField var videoId: String? = null
    }

    override fun createInnerBlocks() {
    }

    /** Author name, followed by the channel the post was made in ("in Design"). */
    fun setupPaxNameAndFeedChannel(nameView: TextView) {
        // Joins title, preposition and channel name with spaces, dropping empty parts, so "Title",
        // "in" and "Design" give "Title in Design"; a null channel or a blank channel name shows
        // the title alone.
        val channel = getBlockContent().feedChannel
        nameView.text = if (channel == null || TextUtils.isEmpty(channel.name)) {
            getBlockContent().titleText
        } else {
            listOf(getBlockContent().titleText, channel.preposition, channel.name)
                    .filter { !TextUtils.isEmpty(it) }.joinToString(" ")
        }
    }

    /**
     * A text longer than [COLLAPSED_TEXT_LENGTH] is cut to [COLLAPSED_MAX_LINES] lines with an
     * expand button, unless the post asks for its full text.
     */
    fun placeText(text: String?, textView: TextView, expandButton: TextView, below: View, showFullText: Boolean) {
        textView.text = text
        textView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        // A null text counts as length 0. With showFullText false, 250 characters collapse to 5
        // lines with the button shown, while 150 characters show in full however many lines they
        // take.
        val collapsed = !showFullText && (text?.length ?: 0) > COLLAPSED_TEXT_LENGTH
        textView.maxLines = if (collapsed) COLLAPSED_MAX_LINES else Int.MAX_VALUE
        expandButton.visibility = if (collapsed) View.VISIBLE else View.GONE
        // The listener is set on every bind, and the expanded state is not stored, so the next
        // bind collapses the text again through the maxLines reset above. The view below is asked
        // to lay out again so it follows the taller text.
        expandButton.setOnClickListener {
            textView.maxLines = Int.MAX_VALUE
            expandButton.visibility = View.GONE
            below.requestLayout()
        }
    }

    fun setupVideoView() {
        val content = getBlockContent()
        // Only stored on the holder; visibility follows isVideoContent alone, even when no URL is
        // set.
        viewHolder.videoUrlWithPath = content.videoUrl
        viewHolder.videoId = content.videoId
        viewHolder.playerVideoView.visibility = if (content.isVideoContent) View.VISIBLE else View.GONE
    }

    /** One row a file, its title and subtitle; a tap runs the attachment's action. */
    fun addAttachments(container: ViewGroup, attachments: List<TopLevelFeedContent.Attachment>?) {
        // Clearing first keeps rows from an earlier bind from piling up in a reused container.
        container.removeAllViews()
        attachments.orEmpty().forEach { attachment ->
            val row = TextView(container.context)
            // Empty parts are dropped, so a file with only a title gives one line with no trailing
            // newline; a null list leaves no rows and the container hidden.
            row.text = listOf(attachment.title, attachment.subtitle)
                    .filter { !TextUtils.isEmpty(it) }.joinToString("\n")
            // Rows without an action get no click listener.
            attachment.action?.let { row.setOnClickListener(AppScriptButtonClickListener(it)) }
            container.addView(row)
        }
        container.visibility = if (container.childCount == 0) View.GONE else View.VISIBLE
    }

    fun setupContextualMenu(menuIcon: ImageView, contextualMenu: FeedContextualMenu?) {
        // The menu icon is hidden for a null menu or one with no actions; only a non-empty iconUrl
        // is loaded, and no click listener is set here.
        if (contextualMenu == null || contextualMenu.actions.isEmpty()) {
            menuIcon.visibility = View.GONE
            return
        }
        menuIcon.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(contextualMenu.iconUrl)) {
            ImageLoader.load(contextualMenu.iconUrl, menuIcon)
        }
    }

    fun showContextualMenu(anchor: View, contextualMenu: FeedContextualMenu?) {
        val actions = contextualMenu?.actions.orEmpty()
        if (actions.isEmpty()) {
            return
        }
        val popup = PopupMenu(anchor.context, anchor)
        // Each item's id and order are its index, so the third action gets id 2 and the click
        // handler maps it back with actions[2].
        actions.forEachIndexed { index, action -> popup.menu.add(0, index, index, action.label) }
        popup.setOnMenuItemClickListener { item ->
            val action = actions[item.itemId]
            // Each tap builds a new AppScriptInfo from the action's path and params and runs it
            // against the anchor; returning true marks the click handled.
            AppScriptButtonClickListener(AppScriptInfo.fromPathAndParams(action.path, action.params)).onClick(anchor)
            true
        }
        popup.show()
    }

    /** The icon and text beside the post's footer; a tap runs the supplementary action. */
    fun setupSupplementaryImage(image: ImageView) {
        val content = getBlockContent()
        // Icon and text hide independently, each when its own value is empty.
        val hasIcon = !TextUtils.isEmpty(content.supplementaryIconUrl)
        image.visibility = if (hasIcon) View.VISIBLE else View.GONE
        if (hasIcon) {
            ImageLoader.load(content.supplementaryIconUrl, image)
        }
        viewHolder.supplementaryText.text = content.supplementaryText
        viewHolder.supplementaryText.visibility = if (TextUtils.isEmpty(content.supplementaryText)) View.GONE else View.VISIBLE
        // Listeners are attached only when the block's actions are of the
        // MultipleActionBlockData.Actions type and hold a supplementary script; both views then
        // share one listener.
        feedActions()?.supplementary?.let {
            val listener = AppScriptButtonClickListener(it)
            image.setOnClickListener(listener)
            viewHolder.supplementaryText.setOnClickListener(listener)
        }
    }

    /** Left and right actions in their rows; the footer buttons below them. */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        val actions = blockData.actions
        // Only left actions get BlockLeftActionListener for their results; right and footer
        // buttons pass no result listener.
        addButtons(actions.leftActions, viewHolder.mLeftActions, BlockLeftActionListener())
        addButtons(actions.rightActions, viewHolder.mRightActions, null)
        addButtons(getFooterActionList(actions), footerContainer, null)
    }

    fun setupModeratorToolbar(moderatorContainer: ViewGroup, moderatorActions: List<AppScriptButton>?) {
        // A null list counts as empty; each button reports its result to a listener built around
        // this creator.
        addButtons(moderatorActions.orEmpty(), moderatorContainer, TopLevelFeedBlockCreatorModeratorButtonListener(this))
    }

    private fun addButtons(buttons: List<*>, container: ViewGroup, listener: AppScriptButtonClickListener.OnResult?) {
        // Cleaning before showing or hiding and then refilling keeps a reused container from
        // holding buttons from an earlier bind.
        cleanActionsContainer(container)
        showOrHideActionContainer(buttons, container)
        buttons.forEach {
            // Entries may already be AppScriptButton objects or raw values, such as maps read from
            // JSON, which the shared mapper converts; a value that does not fit makes convertValue
            // throw IllegalArgumentException.
            val button = it as? AppScriptButton ?: objectMapper.convertValue(it, AppScriptButton::class.java)
            button.addAction(container, viewHolder, getBlockInfo(), listener)
        }
    }

    /** With neither footer nor moderator toolbar shown, the post keeps a bottom margin of its own. */
    fun applyBottomPadding() {
        // Only VISIBLE counts as shown, so INVISIBLE containers also get the padding: neither
        // visible gives block_padding_h pixels at the bottom, either one visible gives 0. The
        // other three paddings are kept.
        val noFooter = viewHolder.llFooterBlock.visibility != View.VISIBLE && viewHolder.moderatorFooter.visibility != View.VISIBLE
        val padding = if (noFooter) viewHolder.mainLayout.resources.getDimensionPixelSize(R.dimen.block_padding_h) else 0
        viewHolder.mainLayout.setPadding(viewHolder.mainLayout.paddingLeft, viewHolder.mainLayout.paddingTop,
                viewHolder.mainLayout.paddingRight, padding)
    }

    /** Whether the block's theme sets the post's text colour. */
    open fun hasTextColor(): Boolean = false

    fun getTextTopicColor(): Int {
        val theme = getBlockData().blockTheme
        // Only subclasses that override hasTextColor to return true read the theme's
        // "text_color_topic"; all others, and blocks without a theme, get black.
        return if (hasTextColor() && theme != null) {
            parseColor(theme.get(THEME_TEXT_COLOR_KEY).asText(), DEFAULT_TEXT_COLOR)
        } else {
            Color.parseColor(DEFAULT_TEXT_COLOR)
        }
    }

    /** The colour of [hex], else of [defaultHex] when [hex] does not parse. */
    fun parseColor(hex: String?, defaultHex: String): Int = try {
        // parseColor throws a RuntimeException for null or unknown strings, so "#FF0000" gives red
        // while "#GG0000" falls back to defaultHex; defaultHex itself must parse, since an
        // exception from the fallback is not caught.
        Color.parseColor(hex)
    } catch (e: RuntimeException) {
        Color.parseColor(defaultHex)
    }

    private fun feedActions(): MultipleActionBlockData<*>.Actions? =
            getBlockData().actions as? MultipleActionBlockData<*>.Actions

    companion object {
        @JvmField
        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()

        private const val COLLAPSED_TEXT_LENGTH = 200
        private const val COLLAPSED_MAX_LINES = 5
        private const val THEME_TEXT_COLOR_KEY = "text_color_topic"
        private const val DEFAULT_TEXT_COLOR = "#000000"
    }
}

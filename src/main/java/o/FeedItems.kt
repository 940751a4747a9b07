/*
 * Gives the feed components the names their callers use, through aliases onto classes defined
 * elsewhere, and defines three feed items and a moderator button. Each item passes its id and tap
 * script up to FeedItem. With no id given a random UUID is generated, so two items built from the
 * same values without ids are not equal.
 */
package o

import app.FeedItem
import app.MessageLink
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

// The feed components under the names their callers use.
typealias ActionItem = FeedItem
/**
 * ActionItem, ListElement and UpdatableItem all alias FeedItem, so they are interchangeable.
 */
typealias ListElement = FeedItem
typealias UpdatableItem = FeedItem
/**
 * ExternalBlock and LoadPreviousItem are one type; the load-earlier button is defined below.
 */
typealias ExternalBlock = LoadPreviousItem
typealias LinkItem = MessageLink
typealias CompanyChannelInfo = FeedInfo
typealias FeedHeaderItem = app.Author
typealias FeedMessageItem = app.Message
typealias ContextualMenuItem = app.ContextualMenu
internal typealias SupplementaryInfoItem = Supplementary
typealias ModeratorActionsItem = ModeratorButtons
typealias ModeratorActionButton = ModeratorButton
typealias FooterBlockButton = app.FooterBlockElement
typealias FooterActionButton = app.FooterAction
typealias InlineBlockItem = InlineBlockStrategy
typealias FeedCommentItem = CommentBlock
typealias CardItem = CardBlock
typealias ImageItem = core.ImageBlock
/**
 * EmptyStateItem and EmptyBlockModel both alias app.EmptyBlock.
 */
internal typealias EmptyStateItem = app.EmptyBlock
typealias ListHeaderItem = ListHeaderBlock
/**
 * UnsupportedBlockItem is ListHeaderBlock's nested EmptyBlock, not app.EmptyBlock.
 */
typealias UnsupportedBlockItem = ListHeaderBlock.EmptyBlock
/**
 * SeparatorItem and FeedTopicItem name RumDebugListener and UiRumDebugListener; callers see only
 * the feed names.
 */
typealias SeparatorItem = RumDebugListener
typealias FeedTopicItem = UiRumDebugListener
typealias onSessionStarted = BlockStrategy

/** A moderator's button on a feed block: its label, icon, whether it is on, and its script. */
data class ModeratorButton(val label: String?, val iconUrl: String?, val isSelected: Boolean, val action: AppScriptInfo?)

/** The button that loads a feed block's earlier replies. */
data class LoadPreviousItem(
    val buttonLabel: String,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedItem(id, action)

/** A file attached to a feed post: its title, subtitle, icon and the script a tap runs. */
data class AttachmentItem(
    val title: String?,
    val subTitle: String?,
    val iconUrl: String?,
    val onClickActionData: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedItem(id, onClickActionData)

/** A topic post's head: its title, text, channel, time, media and links. */
data class FeedTopicHeaderItem(
    val title: String?,
    val body: String?,
    val companyChannelInfo: CompanyChannelInfo?,
    val isFullText: Boolean,
    val time: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<LinkItem>,
    override val action: AppScriptInfo?,
    override val id: String = UUID.randomUUID().toString()
) : FeedItem(id, action)

/** The feed components' object mapper. */
internal object MapperProvider {
    /**
     * Each call asks ObjectMapperFactory for the mapper; nothing is cached here.
     */
    fun objectMapper() = com.prirero.android.utils.ObjectMapperFactory.getObjectMapper()
}

/*
 * Converts server block descriptions into the list items the UI renders, choosing a builder by
 * block type and, for feed blocks, building an ordered sequence of feed components. toBlockItem is
 * the entry point: it dispatches to builders for cards, text, images, empty states, list headers,
 * separators and list rows, and to commentComponents or topicComponents for feed comments and
 * topics. Those feed builders share small helpers for headers, messages, links, supplementary
 * info, attachments, inline blocks, footer buttons, contextual menus and moderator actions. Inline
 * blocks recurse through toInlineBlockItem, so nested replies become nested InlineBlockItem
 * components. The modifyData flag is passed unchanged into the item constructors and sets
 * shouldShowUserInitials on feed headers.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import kotlin.sequences.Sequence

object BlockItemMapper {
    /**
     * Maps one block to a ListBlock; every BlockType value has its own branch, and any type
     * without a builder falls back to UnsupportedBlockItem. For FEED_COMMENT and FEED_TOPIC the
     * block action is read only when the actions object is a MultipleActionBlockData Actions,
     * otherwise it is null.
     */
    fun toBlockItem(info: BlockInfo<*, *>, modifyData: Boolean): ListBlock {
        return when (info.blockType) {
            // A block whose type is missing is treated as unsupported rather than failing.
            null -> UnsupportedBlockItem
            BlockType.FEED_COMMENT -> FeedCommentItem(
                info.id,
                feedCommentComponents(info, modifyData),
                info.embeddedBlockData.blockTheme,
                (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                modifyData
            )
            BlockType.CARD -> toCardItem(info, modifyData)
            BlockType.FEED_TOPIC -> FeedTopicItem(
                info.id,
                feedTopicComponents(info, modifyData),
                info.embeddedBlockData.blockTheme,
                (info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                modifyData
            )
            // Inline feed blocks are not mapped at top level; they only appear nested inside
            // comments and topics through toInlineBlockItem.
            BlockType.FEED_INLINE -> UnsupportedBlockItem
            BlockType.TEXT -> toTextBlock(info)
            BlockType.IMAGE -> toImageItem(info)
            BlockType.EMPTY_STATE -> toEmptyStateItem(info)
            BlockType.LIST_HEADER -> toListHeaderItem(info)
            BlockType.SEPARATOR -> toSeparatorItem(info)
            BlockType.LIST_ROW -> toListRowItem(info)
            // These types have no item builder here, so they map to the same unsupported
            // placeholder as UNKNOWN.
            BlockType.BANNER_IMAGE,
            BlockType.LIST,
            BlockType.SLIDER,
            BlockType.EDIT_TEXT,
            BlockType.TOGGLE,
            BlockType.ATTACHMENT,
            BlockType.MEETING,
            BlockType.SELECT,
            BlockType.UNKNOWN -> UnsupportedBlockItem
        }
    }

    /**
     * Builds the overflow menu from the feed contextual menu actions, turning each action's path
     * and params into an AppScriptInfo.
     */
    private fun contextualMenuItem(actions: MultipleActionBlockData<*>.Actions): ContextualMenuItem? {
        // No contextual menu data means no menu component is added at all.
        val feedContextualMenu = actions.feedContextualMenu ?: return null
        return ContextualMenuItem(
            actions = feedContextualMenu.actions.map {
                app.ContextualMenu.Action(
                    it.label,
                    AppScriptInfo.fromPathAndParams(it.path, it.params)
                )
            },
            iconUrl = feedContextualMenu.iconUrl,
            dismissLabel = feedContextualMenu.dismissLabel
        )
    }

    /**
     * Returns null only when both the supplementary icon and the supplementary text are null or
     * empty; for example, text "x" with no icon still yields an item, and that item's action is
     * the actions' supplementary entry.
     */
    private fun supplementaryInfoItem(
        content: TopLevelFeedContent,
        actions: MultipleActionBlockData<*>.Actions
    ): SupplementaryInfoItem? {
        if (content.supplementaryIconUrl.isNullOrEmpty() && content.supplementaryText.isNullOrEmpty()) {
            return null
        }
        return SupplementaryInfoItem(
            supplementaryText = content.supplementaryText,
            supplementaryIconUrl = content.supplementaryIconUrl,
            action = actions.supplementary
        )
    }

    /**
     * Turns each attachment into an AttachmentItem, keeping the attachments' order; null
     * attachments give an empty list.
     */
    private fun attachmentItems(content: TopLevelFeedContent): List<AttachmentItem> {
        val feedAttachmentCardItemList = mutableListOf<AttachmentItem>()
        val attachments = content.attachments.orEmpty()
        attachments.map { model ->
            AttachmentItem(
                title = model.title,
                subTitle = model.subtitle,
                iconUrl = model.iconUrl,
                onClickActionData = model.action
            )
        }.apply {
            feedAttachmentCardItemList.addAll(this)
        }
        return feedAttachmentCardItemList
    }

    /**
     * Returns null instead of an empty item when there are no moderator actions, so callers add no
     * moderator row; a null moderatorActions list counts as empty.
     */
    private fun moderatorActionsItem(actions: MultipleActionBlockData<*>.Actions): ModeratorActionsItem? {
        val moderatorActions = actions.moderatorActions.orEmpty()
        return moderatorActions.map { action ->
            ModeratorActionButton(
                label = action.label,
                iconUrl = action.iconUrl,
                isSelected = action.isSelected,
                action = action.action
            )
        }.ifEmpty { null }?.let { moderatorActionItems ->
            ModeratorActionsItem(
                buttons = moderatorActionItems
            )
        }
    }

    /**
     * Footer block buttons come from the toolbar's footerBlock list; a missing toolbar or list
     * gives an empty list.
     */
    private fun footerBlockButtons(actions: MultipleActionBlockData<*>.Actions): List<FooterBlockButton> =
        actions.feedToolbarActions?.footerBlock?.map { action ->
            FooterBlockButton(
                label = action.label,
                imageUrl = action.iconUrl,
                action = action.action
            )
        } ?: emptyList()

    /**
     * Same as footerBlockButtons but reads the toolbar's footerActions list.
     */
    private fun footerActionButtons(actions: MultipleActionBlockData<*>.Actions): List<FooterActionButton> =
        actions.feedToolbarActions?.footerActions?.map { action ->
            FooterActionButton(
                label = action.label,
                imageUrl = action.iconUrl,
                action = action.action
            )
        } ?: emptyList()

    // Renders the template unless the block's data source opts out of rendering.
    private fun renderIfNeeded(info: BlockInfo<*, *>, url: String): String {
        // A null data source compares unequal to false, so blocks without a data source are
        // rendered too.
        return if (info.dataSource?.shouldRenderResponse() == false) {
            url
        } else MustacheHelper.render(url, RenderValues())
    }

    /**
     * Expects the block to be an ImageBlockInfo; the cast throws ClassCastException otherwise, so
     * the type check in toBlockItem must stay in step with the info subclass.
     */
    private fun toImageItem(info: BlockInfo<*, *>): ImageItem {
        val imageBlockInfo = info as ImageBlockInfo
        val embeddedBlockData = imageBlockInfo.embeddedBlockData
        val id = imageBlockInfo.id
        val theme = embeddedBlockData.blockTheme
        // The image URI and title go through template rendering; the content description is passed
        // through as given.
        val imageUrl = renderIfNeeded(info, embeddedBlockData.content.imageUri)
        val contentDescription = embeddedBlockData.content.contentDescription
        val titleText = renderIfNeeded(info, embeddedBlockData.content.titleText)
        val actions = embeddedBlockData.actions
        return ImageItem(
            id = id,
            theme = theme,
            imageUrl = imageUrl,
            contentDescription = contentDescription,
            title = titleText,
            actions = actions
        )
    }

    /**
     * Separators carry only an id and theme, so any BlockInfo subclass works here without a cast.
     */
    private fun toSeparatorItem(info: BlockInfo<*, *>): SeparatorItem {
        val id = info.id
        val theme = info.embeddedBlockData.blockTheme
        return SeparatorItem(
            idValue = id,
            themeValue = theme
        )
    }

    /**
     * Expects an EmptyStateBlockInfo; the cast throws on any other subclass.
     */
    private fun toEmptyStateItem(info: BlockInfo<*, *>): EmptyStateItem {
        val emptyStateBlockInfo = info as EmptyStateBlockInfo
        val embeddedBlockData = emptyStateBlockInfo.embeddedBlockData

        val id = emptyStateBlockInfo.id
        val theme = embeddedBlockData.blockTheme

        // Both the image URL and the title are template-rendered; the action is null when the
        // block has no actions.
        val imageUrl = renderIfNeeded(info, embeddedBlockData.content.imageUrl)
        val title = renderIfNeeded(info, embeddedBlockData.content.titleText)
        return EmptyStateItem(
            id = id,
            theme = theme,
            imageUrl = imageUrl,
            title = title,
            action = embeddedBlockData.actions?.blockAction
        )
    }

    /**
     * Expects a ListHeaderBlockInfo; the cast throws on any other subclass.
     */
    private fun toListHeaderItem(info: BlockInfo<*, *>): ListHeaderItem {
        val listHeaderBlockInfo = info as ListHeaderBlockInfo
        val embeddedBlockData = listHeaderBlockInfo.embeddedBlockData

        val id = listHeaderBlockInfo.id
        val theme = embeddedBlockData.blockTheme
        // Only the title is template-rendered; the subtitle is used as given.
        val subtitle = embeddedBlockData.content.subtitle
        val title = renderIfNeeded(info, embeddedBlockData.content.titleText)
        return ListHeaderItem(
            id = id,
            theme = theme,
            title = title,
            subtitle = subtitle,
            action = embeddedBlockData.actions?.blockAction
        )
    }

    /**
     * Builds a RumFeatureInitializeVitalReadersVitalFrameCallbackClosure for list rows, passing
     * the block id as text and the theme as node; title, subtitle and right image are
     * template-rendered.
     */
    private fun toListRowItem(info: BlockInfo<*, *>): RumFeatureInitializeVitalReadersVitalFrameCallbackClosure {
        val listRowBlockInfo = info as ListRowBlockInfo
        val embeddedBlockData = listRowBlockInfo.embeddedBlockData

        val id = listRowBlockInfo.id
        val theme = embeddedBlockData.blockTheme
        val subtitle =
            renderIfNeeded(info, embeddedBlockData.content.subtitleText)
        val title = renderIfNeeded(info, embeddedBlockData.content.titleText)
        val rightImageUrl =
            renderIfNeeded(info, embeddedBlockData.content.rightImageUri)
        val actions = embeddedBlockData.actions

        return RumFeatureInitializeVitalReadersVitalFrameCallbackClosure(
            text = id,
            node = theme,
            title = title,
            subtitle = subtitle,
            rightImageUrl = rightImageUrl,
            actions = actions
        )
    }

    /**
     * Expects a TextBlockInfo; unlike the other builders, none of its text or image fields are
     * template-rendered.
     */
    private fun toTextBlock(info: BlockInfo<*, *>): TextBlock {
        val textBlockInfo = info as TextBlockInfo
        val embeddedBlockData = textBlockInfo.embeddedBlockData

        val id = textBlockInfo.id
        val theme = embeddedBlockData.blockTheme
        val body = embeddedBlockData.content.bodyText
        val subtitle = embeddedBlockData.content.subtitleText
        val titleImageUrl = embeddedBlockData.content.titleImageUri
        val leftImageUrl = embeddedBlockData.content.leftImageUri
        val rightImageUrl = embeddedBlockData.content.rightImageUri

        return TextBlock(
            id = id,
            theme = theme,
            bodyText = body,
            subtitleText = subtitle,
            titleImageUri = titleImageUrl,
            leftImageUri = leftImageUrl,
            rightImageUri = rightImageUrl,
            actions = embeddedBlockData.actions
        )
    }

    /**
     * Builds a card whose children come from each card element, in order, passed with modifyData
     * to cardblock.createElementTask.
     */
    fun toCardItem(info: BlockInfo<*, *>, modifyData: Boolean): CardItem {
        // A block that is not a CardBlockInfo, or has no elements, gives a card with no children
        // rather than failing.
        val elements = (info as? CardBlockInfo)?.embeddedBlockData?.elements.orEmpty()
        val children = elements.map { element ->
            cardblock.createElementTask(element, modifyData)
        }.asSequence()
        val id = info.id
        val theme = info.embeddedBlockData.blockTheme
        // The card action exists only when the data is CardBlockData with a cardBlockAction; its
        // params are converted by Jackson into a Map<String, Any> for the script call.
        val path = (info.embeddedBlockData as? CardBlockData)?.cardBlockAction?.let {
            AppScriptInfo.fromPathAndParams(
                jsPath = it.actionPath,
                scriptParams = ObjectMapper().convertValue(
                    it.actionParams,
                    object : TypeReference<Map<String, Any>>() {}
                )
            )
        }
        return CardItem(
            id = id,
            data = children,
            theme = theme,
            action = path
        )
    }

    /**
     * Returns an empty sequence when the content is not CommentContent or the actions are not a
     * MultipleActionBlockData Actions, so a mismatched block yields no components.
     */
    private fun feedCommentComponents(
        info: BlockInfo<*, *>,
        modifyData: Boolean
    ): Sequence<FeedComponent> {
        val content = info.embeddedBlockData.content as? CommentContent ?: return emptySequence()
        val actions =
            info.embeddedBlockData.actions as? MultipleActionBlockData<CommentContent>.Actions ?: return emptySequence()
        return commentComponents(content, actions, modifyData)
    }

    /**
     * Topic counterpart of feedCommentComponents, returning an empty sequence when content or
     * actions have the wrong type.
     */
    private fun feedTopicComponents(
        info: BlockInfo<*, *>,
        modifyData: Boolean
    ): Sequence<FeedComponent> {
        val content = info.embeddedBlockData.content as? TopicContent ?: return emptySequence()
        val actions =
            info.embeddedBlockData.actions as? MultipleActionBlockData<TopicContent>.Actions ?: return emptySequence()
        return topicComponents(content, actions, modifyData)
    }

    /**
     * Builds a comment's components in a fixed order: header, message, supplementary info, inline
     * blocks, attachments, contextual menu, footer block buttons, footer action buttons, moderator
     * actions. With null content only the menu, footer buttons and moderator actions are produced.
     */
    fun commentComponents(
        content: CommentContent?,
        actions: MultipleActionBlockData<CommentContent>.Actions,
        modifyData: Boolean
    ): Sequence<FeedComponent> {
        val componentList =
            mutableListOf<FeedComponent>()

        if (content != null) {
            // The header is added only if there is an avatar or a title; its subtitle comes from
            // commentSubtitle.
            if (content.avatarUrl != null || content.titleText != null) {
                FeedHeaderItem(
                    avatarUrl = content.avatarUrl,
                    authorTitle = content.titleText,
                    authorSubtitle = commentSubtitle(content),
                    feedInfo = content.feedChannel?.let { channel ->
                        CompanyChannelInfo(
                            feedPreposition = channel.preposition,
                            feedName = channel.name
                        )
                    },
                    shouldShowUserInitials = modifyData,
                    action = actions.feedProfile
                ).apply {
                    componentList.add(this)
                }
            }

            // A message item appears if there is any text, image or video.
            if (content.message != null || content.commentImageUrl != null || content.videoUrl != null) {
                // Text shows in full when the flag is set or it has at most 200 characters; for
                // example, 150 characters shows in full, while 250 characters with the flag off
                // starts collapsed.
                val isFullText = content.isShowFullText || (content.message?.length ?: 0) <= 200
                val links: List<LinkedText> = content.links ?: emptyList()
                // Ratios above 1.0 are kept and anything else becomes 1.0; for example, 1.5 stays
                // 1.5f and 0.75 becomes 1.0f.
                val aspectRatio =
                    (content.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat()
                FeedMessageItem(
                    message = content.message,
                    showFullText = isFullText,
                    imageUrl = content.commentImageUrl,
                    imageAspectRatio = aspectRatio,
                    videoUrl = content.videoUrl,
                    videoId = content.videoId,
                    links = links.map { linkedText ->
                        LinkItem(
                            label = linkedText.label,
                            startIndex = linkedText.startIndex,
                            appScriptInfo = actions.links?.let { link ->
                                AppScriptInfo.clone(link).apply {
                                    // Each link gets its own clone of the shared links action,
                                    // with that link's label under "text" and, when present, its
                                    // metadata under "metadata", replacing any existing values for
                                    // those keys.
                                    val linkParams = (params ?: emptyMap()).toMutableMap()
                                    linkParams["text"] = linkedText.label
                                    linkedText.metadata?.let {
                                        linkParams["metadata"] = it
                                    }
                                    params = linkParams
                                }
                            }

                        )
                    }

                ).also {
                    componentList.add(it)
                }
            }

            supplementaryInfoItem(content, actions)?.also {
                componentList.add(it)
            }

            // Nested inline blocks become components; blocks without inline content return null
            // and are dropped by mapNotNull.
            content.inlineBlocks.mapNotNull {
                toInlineBlockItem(it, modifyData)
            }.run {
                componentList.addAll(this)
            }

            componentList.addAll(attachmentItems(content))
        }

        // Only comments get a contextual menu; topics never add one.
        contextualMenuItem(actions)?.also {
            componentList.add(it)
        }

        componentList.addAll(footerBlockButtons(actions))
        componentList.addAll(footerActionButtons(actions))

        moderatorActionsItem(actions)?.also {
            componentList.add(it)
        }

        // The list is wrapped as a sequence, so callers see components in exactly the order they
        // were added.
        return componentList.asSequence()
    }

    /**
     * Builds a topic's components: header, supplementary info, attachments, inline blocks, then
     * footer block buttons, footer action buttons and moderator actions. Unlike comments,
     * attachments come before inline blocks and there is no contextual menu.
     */
    fun topicComponents(content: TopicContent?,
                        actions: MultipleActionBlockData<TopicContent>.Actions,
                        modifyData: Boolean)
            : Sequence<FeedComponent> {
        val componentList = mutableListOf<FeedComponent>()

        if (content != null) {
            if (content.titleText != null || content.description != null) {
                // The 200-character full-text rule and the aspect-ratio rule match
                // commentComponents, but here they apply to the description.
                val isFullText = content.isShowFullText || (content.description?.length ?: 0) <= 200
                val links: List<LinkedText> = content.links ?: emptyList()
                val aspectRatio =
                    (content.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat()
                FeedTopicHeaderItem(
                    title = content.titleText,
                    body = content.description,
                    companyChannelInfo = content.feedChannel?.let { channel ->
                        CompanyChannelInfo(channel.preposition, channel.name)
                    },
                    isFullText = isFullText,
                    time = content.time,
                    imageUrl = content.imageUrl,
                    imageAspectRatio = aspectRatio,
                    videoUrl = content.videoUrl,
                    videoId = content.videoId,
                    links = links.map { linkedText ->
                        LinkItem(
                            label = linkedText.label,
                            startIndex = linkedText.startIndex,
                            appScriptInfo = actions.links?.let { link ->
                                AppScriptInfo.clone(link).apply {
                                    val linkParams = (params ?: emptyMap()).toMutableMap()
                                    linkParams["text"] = linkedText.label
                                    linkedText.metadata?.let {
                                        linkParams["metadata"] = it
                                    }
                                    params = linkParams
                                }
                            }

                        )
                    },
                    action = actions.blockAction

                ).also {
                    componentList.add(it)
                }
            }

            // The topic's supplementary action comes from the topic actions, the same way as for
            // comments.
            supplementaryInfoItem(content, actions)?.also {
                componentList.add(it)
            }
            componentList.addAll(attachmentItems(content))

            content.inlineBlocks.mapNotNull {
                toInlineBlockItem(it, modifyData)
            }.run {
                componentList.addAll(this)
            }
        }

        // Footer and moderator components are added even when content is null.
        componentList.addAll(footerBlockButtons(actions))
        componentList.addAll(footerActionButtons(actions))

        moderatorActionsItem(actions)?.also {
            componentList.add(it)
        }

        return componentList.asSequence()
    }

    /**
     * Builds one inline reply as an InlineBlockItem: an optional load-previous button, header,
     * message, footer buttons when actions exist, then nested inline blocks built by calling this
     * method recursively. Returns null when the block has no content.
     */
    fun toInlineBlockItem(
        info: InlineBlockInfo,
        modifyData: Boolean
    ): InlineBlockItem? {
        val items = mutableListOf<FeedComponent>()
        // A null content ends the mapping with null, which the mapNotNull callers rely on to skip
        // the block.
        val content = info.embeddedBlockData.content as InlineContent? ?: return null

        val actions = info.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions

        // The load-previous button appears only when there is both an action and a non-empty
        // previous page token.
        if (actions?.loadPrevious != null
            && !content.previousPage.isNullOrEmpty()
        ) {
            val loadPrevious: AppScriptInfo? = actions.loadPrevious
            if (loadPrevious != null) {
                // The previous page token is written under "page" in the params, and the params
                // are set back on the loadPrevious action used by the button.
                val pageParams = loadPrevious.cloneParams()
                pageParams["page"] = content.previousPage
                loadPrevious.params = pageParams
                LoadPreviousItem(
                    buttonLabel = actions.loadPrevious?.label.orEmpty(),
                    action = loadPrevious
                ).also {
                    items.add(it)
                }
            }
        }


        // The header and message are always added for inline content, even when their fields are
        // null; the header subtitle is just the time.
        FeedHeaderItem(
            avatarUrl = content.avatarUrl,
            authorTitle = content.titleText,
            authorSubtitle = content.time,
            shouldShowUserInitials = modifyData,
            action = actions?.feedProfile
        ).also {
            items.add(it)
        }

        // Uses the same aspect-ratio and per-link params rules as comments, but passes no
        // full-text flag.
        FeedMessageItem(
            message = content.message,
            imageUrl = content.imageUrl,
            imageAspectRatio = (content.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
            videoUrl = content.videoUrl,
            videoId = content.videoId,
            links = (content.links ?: emptyList()).map { linkedText ->
                LinkItem(
                    label = linkedText.label,
                    startIndex = linkedText.startIndex,
                    appScriptInfo = actions?.links?.let { link ->
                        AppScriptInfo.clone(link).apply {
                            val linkParams = (params ?: emptyMap()).toMutableMap()
                            linkParams["text"] = linkedText.label
                            linkedText.metadata?.let {
                                linkParams["metadata"] = it
                            }
                            params = linkParams
                        }
                    }
                )
            }
        ).also {
            items.add(it)
        }

        // Footer buttons are added only when the actions object has the expected type.
        actions?.also { action ->
            items.addAll(footerBlockButtons(action))
            items.addAll(footerActionButtons(action))
        }

        content.inlineBlocks.mapNotNull {
            toInlineBlockItem(it, modifyData)
        }.run {
            items.addAll(this)
        }

        // The items are passed as a sequence with the block id, null for the third argument, and
        // modifyData.
        return InlineBlockItem(items.asSequence(), info.id, null, modifyData)
    }

    /**
     * Joins time, company and position in that order, skipping any that are null or empty; for
     * example, with no time and no company only the position is appended.
     */
    private fun commentSubtitle(content: CommentContent): String {
        return StringBuilder().run {
            if (!content.time.isNullOrEmpty()) {
                this.append(content.time)
            }
            if (!content.company.isNullOrEmpty()) {
                // Something is appended before the company only when the time was already written.
                if (this.isNotEmpty()) {
                    this.append("")
                }
                this.append(content.company)
            }
            // Something is appended before the position only when a time or company came before
            // it.
            if (!content.company.isNullOrEmpty() || !content.time.isNullOrEmpty()) {
                if (!content.position.isNullOrEmpty()) {
                    this.append("")
                }
            }
            if (!content.position.isNullOrEmpty()) {
                this.append(content.position)
            }
            toString()
        }
    }
}

/*
 * Renders one feed topic as a vertical column. The column holds an optional header, the topic's
 * first post, a card for each app link, a row of chips, a divider, a row of actions, an optional
 * footer, the comments and a closing divider. The post shows an author line, a caption, media with
 * an optional live player and an expandable hashtag body. Colors come from the topic's style
 * config, resolved through the contrast colors read from the composer. App taps all go to one
 * click handler, which becomes a no-op when the caller leaves it out. Each layout node is emitted
 * by the same start-group, create-or-reuse, set-properties, materialize-modifier sequence, so
 * every start needs a matching end in reverse order. The body's expanded flag, remembered per
 * topic id, is the one piece of UI state kept here; the live player appears only for the topic
 * whose id equals activeTopicId.
 */
package app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.LayoutDirection
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlin.jvm.internal.Intrinsics

/**
 * Stateless holder of the topic composable, its padding value and the small state helpers;
 * everything is reached through static calls.
 */
object FeedTopicComposable {
    /**
     * Horizontal inset of 16 dp; each app link card uses half of it, 8 dp, as its inner padding.
     */
    private val horizontalPadding: Float = DpUnit.of(16.0f)

    @JvmStatic
    fun horizontalPadding(): Float {
        return horizontalPadding
    }

    @JvmStatic
    fun FeedTopic(
        topic: FeedTopicModel,
        onClickApp: (String, AppScriptInfo) -> Unit,
        onLiveStreamEvent: (LiveStreamEvent) -> Unit,
        activeTopicId: String?,
        isLast: Boolean,
        parentComposer: UiComposer,
        changed: Int,
        defaultFlags: Int
    ) {
        // Must stay paired with the endRestartGroup at the very end; every group and node opened
        // in between has to be closed before that call, or the composer's slot positions drift.
        val composer = parentComposer.startRestartGroup(740971096)
        // the click handler falls back to a no-op when it was left out
        val appClickHandler: (String, AppScriptInfo) -> Unit = if ((defaultFlags and 2) != 0) {
            { _, _ -> }
        } else {
            onClickApp
        }
        // Tracing is optional: the label check runs only when a tracer exists and a trace is in
        // progress, so ordinary compositions skip it.
        val tracer = ComposerTracing.tracer
        if (tracer != null && tracer.isTraceInProgress()) {
            // trace label of this composable
            Intrinsics.checkNotNullParameter(
                "com.prirero.android.homefeed.composables.FeedTopic (FeedTopicComposable.kt:39)",
                ""
            )
        }
        // Resolved style for the author spans and the caption, built from the "text_color_topic"
        // entry with Foreground1 as the contrast-mode color.
        val topicStyle = (composer.consume(ContrastLocals.localContrastColors()) as ContrastColors)
            .textStyle("text_color_topic", topic.styleConfig(), ContrastModeColor.Foreground1)
        // Contrast colors are consumed again for each color so each resolution reads the current
        // value from the composer.
        val contrastColors = composer.consume(ContrastLocals.localContrastColors()) as ContrastColors
        val themeHelper = ThemeHelper.getOrCreate()
        // A missing "background_color_topic" key gives a null node, so parseColor receives null
        // text along with its fallback argument.
        val backgroundNode: JsonNode? = topic.styleConfig().get("background_color_topic")
        // The parsed color is shifted into the upper 32 bits of the ULong to build the UiColor
        // value, then adjusted for contrast mode with Background3.
        val backgroundColor = contrastColors.color(
            UiColor.fromValue(themeHelper.parseColor(backgroundNode?.asText(), -1).toULong() shl 32),
            ContrastModeColor.Background3,
            false
        )
        val contrastColors2 = composer.consume(ContrastLocals.localContrastColors()) as ContrastColors
        val themeHelper2 = ThemeHelper.getOrCreate()
        // Same style key as topicStyle, but resolved into a plain color through
        // ContrastColorUtils; this textColor drives the author line, the caption and the body
        // text.
        val textNode: JsonNode? = topic.styleConfig().get("text_color_topic")
        val textColor = ContrastColorUtils.resolve(
            contrastColors2,
            UiHelpers.colorFromArgb(themeHelper2.parseColor(textNode?.asText(), -16777216)),
            ContrastModeColor.Foreground1,
            null
        )
        // The modifier chain is applied in nesting order: symmetric padding first, then the
        // rectangular background, then a 12 dp top inset, then full width. Reordering these moves
        // the padding relative to the painted background.
        val topicModifier = SizeModifiers.fillMaxWidth(
            PaddingModifiers.padding(
                BackgroundModifiers.background(
                    PaddingModifiers.paddingSymmetric(UiModifier, 0.0f, DpUnit.of(8.0f), 1),
                    backgroundColor,
                    UiShapes.rectangle()
                ),
                0.0f, DpUnit.of(12.0f), 0.0f, 0.0f, 13
            )
        )
        // Opens the outer column. The same pattern follows for every layout node in this method: a
        // measure policy, the density, layout direction and view configuration locals, the applier
        // check, node create-or-reuse, four property updates and the modifier materializer.
        composer.startReplaceableGroup(-483455358)
        val topicPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top(), Alignments.start(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val topicDensity = composer.consume(UiLocals.localDensity()) as UiDensity
        val topicLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
        val topicViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
        val topicFactory = UiNode.factory()
        val topicMaterializer = LayoutMaterializer.materializerOf(topicModifier)
        // invalidApplier is reached only when the composer's applier is not a UiApplier, before
        // any node is created.
        if (composer.applier !is UiApplier) {
            UiHelpers.invalidApplier()
        }
        composer.startReusableNode()
        // On first insertion a new node is built from the factory; on later recompositions the
        // node already at this slot is reused, so the same call sequence must run each time.
        if (composer.inserting) {
            composer.createNode(topicFactory)
        } else {
            composer.useNode()
        }
        // Reuse is switched off only while the four node properties are set, and switched back on
        // before the modifier is materialized.
        composer.disableReusing()
        val topicUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(topicUpdater, topicPolicy, UiNode.SetMeasurePolicy)
        NodeUpdater.set(topicUpdater, topicDensity, UiNode.SetDensity)
        NodeUpdater.set(topicUpdater, topicLayoutDirection, UiNode.SetLayoutDirection)
        NodeUpdater.set(topicUpdater, topicViewConfiguration, UiNode.SetViewConfiguration)
        composer.enableReusing()
        // Applies topicModifier to the freshly created or reused node; it needs the node to exist,
        // so it comes after the property updates.
        topicMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-1163856341)
        // Only the first header element is shown; elements() is filtered again for each kind, so
        // element order matters only within one kind.
        val header = topic.elements().filterIsInstance<FeedHeader>().firstOrNull()
        // Wrapping the conditional in its own group keeps later siblings at stable slot positions
        // whether or not the header is emitted.
        composer.startReplaceableGroup(1549740846)
        if (header != null) {
            // Only the 0x70 bits of changed are forwarded, ORed with 8.
            FeedHeaderView.show(header, appClickHandler, composer, (changed and 0x70) or 8)
        }
        composer.endReplaceableGroup()
        // Only the first post is rendered; any further posts in the topic are ignored, and with no
        // post the author row, media box and body row are all skipped.
        val post = topic.elements().filterIsInstance<FeedPost>().firstOrNull()
        composer.startReplaceableGroup(1549740959)
        if (post != null) {
            val headerAlignment = Alignments.centerVertically()
            // Tapping anywhere in this row calls the handler with the post's appId and app; the
            // row is inset 16 dp.
            val headerModifier = ClickModifiers.clickable(
                PaddingModifiers.paddingSymmetric(UiModifier, DpUnit.of(16.0f), 0.0f, 2),
                false, null, null, { appClickHandler(post.appId, post.app) }, 7
            )
            composer.startReplaceableGroup(693286680)
            // Row children start at the leading edge and are centered vertically.
            val headerPolicy = RowLayout.rowMeasurePolicy(Arrangements.start(), headerAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val headerDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val headerLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val headerViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val headerFactory = UiNode.factory()
            val headerMaterializer = LayoutMaterializer.materializerOf(headerModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val headerUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(headerUpdater, headerPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(headerUpdater, headerDensity, UiNode.SetDensity)
            NodeUpdater.set(headerUpdater, headerLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(headerUpdater, headerViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            headerMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // The author column fills the row and centers its children vertically, so the name
            // line and caption sit in the middle.
            val authorArrangement = Arrangements.center()
            val authorModifier = SizeModifiers.fillMaxSize(UiModifier)
            composer.startReplaceableGroup(-483455358)
            val authorAlignment = Alignments.start()
            val authorPolicy = ColumnLayout.columnMeasurePolicy(authorArrangement, authorAlignment, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val authorDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val authorLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val authorViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val authorFactory = UiNode.factory()
            val authorMaterializer = LayoutMaterializer.materializerOf(authorModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(authorFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val authorUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(authorUpdater, authorPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(authorUpdater, authorDensity, UiNode.SetDensity)
            NodeUpdater.set(authorUpdater, authorLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(authorUpdater, authorViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            authorMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            composer.startReplaceableGroup(-2072641054)
            // The author line is built only when authorName is non-empty. It joins three spans:
            // bold name, normal " label" and bold " detail". For example, name "N", label "L" and
            // empty detail give "N L".
            if (!post.authorName().isNullOrEmpty()) {
                val builder = AnnotatedText.Builder(0.toByte())
                val nameStyle = builder.pushStyle(
                    TextSpanStyle(
                        topicStyle.color(), UiHelpers.sp(14), UiFontWeight.bold(), null, null,
                        null, null, 0L, null, null, null, 0L, null, null, 16376
                    )
                )
                // Each pushStyle is popped in finally, so the style stack is balanced before the
                // next push even if append throws.
                try {
                    val name = post.authorName()
                    // authorName() is read again here, so the null branch of the elvis only
                    // matters if a second read returns null.
                    builder.append(name ?: "")
                } finally {
                    builder.pop(nameStyle)
                }
                val labelStyle = builder.pushStyle(
                    TextSpanStyle(
                        topicStyle.color(), UiHelpers.sp(14), UiFontWeight.normal(), null, null,
                        null, null, 0L, null, null, null, 0L, null, null, 16376
                    )
                )
                try {
                    // The leading space is added only for a non-empty label, so a missing or empty
                    // label adds nothing and leaves no stray space.
                    val labelText = post.author()?.label()?.takeIf { it.isNotEmpty() }?.let { " $it" }
                    builder.append(labelText ?: "")
                } finally {
                    builder.pop(labelStyle)
                }
                val detailStyle = builder.pushStyle(
                    TextSpanStyle(
                        topicStyle.color(), UiHelpers.sp(14), UiFontWeight.bold(), null, null,
                        null, null, 0L, null, null, null, 0L, null, null, 16376
                    )
                )
                try {
                    val detailText = post.author()?.detail()?.takeIf { it.isNotEmpty() }?.let { " $it" }
                    builder.append(detailText ?: "")
                } finally {
                    builder.pop(detailStyle)
                }
                // The spans carry topicStyle's color, while textColor is passed as the call's
                // color.
                TextViews.annotatedText(
                    builder.toAnnotatedText(), null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, null, composer, 0, 0, 131066
                )
            }
            composer.endReplaceableGroup()
            // An empty caption is turned into null, so both null and "" skip the caption text.
            var caption = post.caption
            if (caption == null || caption.length == 0) {
                caption = null
            }
            composer.startReplaceableGroup(1549743186)
            if (caption != null) {
                // The caption style is topicStyle with textColor and 12 sp; the bold weight is
                // passed separately to the text call.
                val captionStyle = UiTextStyle.copy(
                    topicStyle, textColor, UiHelpers.sp(12), null, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, null, null, 0L, null, 262140
                )
                TextViews.text(
                    caption, null, textColor, 0L, null, UiFontWeight.bold(), null, 0L, null, null, 0L, 0,
                    false, 0, null, captionStyle, composer, 196608, 0, 32730
                )
            }
            composer.endReplaceableGroup()
            // Closes the author column and then the header row, in the reverse order of their
            // opens; dropping or reordering any end here breaks every following slot.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Box that stacks the post's media and live player in its top-start corner across the
            // full width.
            val mediaModifier = SizeModifiers.fillMaxWidth(UiModifier)
            composer.startReplaceableGroup(733328855)
            val mediaPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart(), false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val mediaDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val mediaLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val mediaViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val mediaFactory = UiNode.factory()
            val mediaMaterializer = LayoutMaterializer.materializerOf(mediaModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(mediaFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val mediaUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(mediaUpdater, mediaPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(mediaUpdater, mediaDensity, UiNode.SetDensity)
            NodeUpdater.set(mediaUpdater, mediaLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(mediaUpdater, mediaViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            mediaMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            // Box scope handed to LiveStreamPlayer so the player is placed inside this box.
            val boxScope = BoxScopeImpl
            val imageUrl = post.imageUrl()
            composer.startReplaceableGroup(2078627798)
            // Media is shown whenever imageUrl is non-null; the video URL, video type and media
            // options travel with it for PostMediaView to use.
            if (imageUrl != null) {
                PostMediaView.show(
                    imageUrl, post.videoUrl(), post.videoType(), post.mediaOptions, false, composer, 0, 16
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2078628108)
            // The placeholder appears only when the post has a video URL but no image URL, or an
            // empty one. Width over 1.7777778 gives the height: a 360 dp wide box is 202.5 dp
            // tall, after an 8 dp top inset.
            if (!post.videoUrl().isNullOrEmpty()) {
                if (post.imageUrl().isNullOrEmpty()) {
                    // 16:9 placeholder while there is no preview image
                    val placeholderModifier = PaddingModifiers.padding(
                        UiModifier, 0.0f, DpUnit.of(8.0f), 0.0f, 0.0f, 13
                    )
                    BoxLayout.emptyBox(
                        RatioModifiers.aspectRatio(
                            SizeModifiers.fillMaxWidth(
                                BackgroundModifiers.backgroundColor(placeholderModifier, UiColor.placeholder())
                            ),
                            1.7777778f
                        ),
                        composer, 0
                    )
                }
            }
            composer.endReplaceableGroup()
            // True only while activeTopicId equals this topic's id; a null activeTopicId never
            // matches a non-null id.
            val isActiveTopic = UiHelpers.derivedStateOf { activeTopicId == topic.id() }
            var liveStreamUrl = post.videoUrl()
            // The stream URL is kept only for the active topic. With activeTopicId "a" and topic
            // id "b", no player is emitted even when the post has a video.
            if (liveStreamUrl == null || !isActive(isActiveTopic)) {
                liveStreamUrl = null
            }
            composer.startReplaceableGroup(1549744490)
            if (liveStreamUrl != null) {
                // The player receives the active flag, the topic id, the URL, the video type and
                // the live stream callback.
                LiveStreamPlayer.show(
                    boxScope, isActive(isActiveTopic), topic.id(), liveStreamUrl, post.videoType(),
                    onLiveStreamEvent, composer, ((changed shl 9) and 0x70000) or 6
                )
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Second tappable row with the same target as the author row, so a tap on the header
            // or the body opens the post's app.
            val bodyRowAlignment = Alignments.centerVertically()
            val bodyRowModifier = ClickModifiers.clickable(
                PaddingModifiers.paddingSymmetric(UiModifier, DpUnit.of(16.0f), 0.0f, 2),
                false, null, null, { appClickHandler(post.appId, post.app) }, 7
            )
            composer.startReplaceableGroup(693286680)
            val bodyRowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start(), bodyRowAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val bodyRowDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val bodyRowLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val bodyRowViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val bodyRowFactory = UiNode.factory()
            val bodyRowMaterializer = LayoutMaterializer.materializerOf(bodyRowModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(bodyRowFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val bodyRowUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(bodyRowUpdater, bodyRowPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(bodyRowUpdater, bodyRowDensity, UiNode.SetDensity)
            NodeUpdater.set(bodyRowUpdater, bodyRowLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(bodyRowUpdater, bodyRowViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            bodyRowMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // Body column, centered vertically and filling its row; it holds the body text and the
            // expand link.
            val bodyArrangement = Arrangements.center()
            val bodyModifier = SizeModifiers.fillMaxSize(UiModifier)
            composer.startReplaceableGroup(-483455358)
            val bodyAlignment = Alignments.start()
            val bodyPolicy = ColumnLayout.columnMeasurePolicy(bodyArrangement, bodyAlignment, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val bodyDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val bodyLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val bodyViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val bodyFactory = UiNode.factory()
            val bodyMaterializer = LayoutMaterializer.materializerOf(bodyModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(bodyFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val bodyUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(bodyUpdater, bodyPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(bodyUpdater, bodyDensity, UiNode.SetDensity)
            NodeUpdater.set(bodyUpdater, bodyLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(bodyUpdater, bodyViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            bodyMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val topicId = topic.id()
            // Remembers the expanded flag keyed on topic id. If the id changed since the last
            // composition, a new state seeded from post.textExpanded replaces the old one.
            // Otherwise the stored state is reused, and created only when the slot is still empty.
            // A user's expansion therefore survives recomposition but resets when a different
            // topic lands in this slot.
            composer.startReplaceableGroup(1157296644)
            val topicChanged = composer.changed(topicId)
            var rememberedExpanded = composer.rememberedValue()
            if (!topicChanged) {
                if (rememberedExpanded === UiComposer.empty()) {
                    rememberedExpanded = UiHelpers.mutableStateOf(post.textExpanded, null)
                    composer.updateRememberedValue(rememberedExpanded)
                }
            } else {
                rememberedExpanded = UiHelpers.mutableStateOf(post.textExpanded, null)
                composer.updateRememberedValue(rememberedExpanded)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val expandedState = rememberedExpanded as UiMutableState<Boolean>
            // Hashtags are drawn in the theme's accent color.
            val hashtagColor = UiHelpers.colorFromArgb(ThemeHelper.getOrCreate().accentColor())
            val bodyText: String
            // Collapsed text is the first 200 characters plus "...", appended whatever the length.
            // A 50-character text shows as 53 characters, a 500-character text as 203, and a null
            // text as "...".
            if (isExpanded(expandedState)) {
                bodyText = post.text() ?: ""
            } else {
                val fullText = post.text()
                val shortText = (fullText ?: "").take(200)
                bodyText = "$shortText..."
            }
            val bodyStyle = UiTextStyle(
                textColor, UiHelpers.sp(14), null, null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, null, 0L, null, 262140
            )
            // The body text is drawn with the hashtag list and a tap callback, inset 4 dp from the
            // caption, using the 14 sp body style in textColor.
            HashtagText.show(
                bodyText,
                PaddingModifiers.padding(UiModifier, 0.0f, DpUnit.of(4.0f), 0.0f, 0.0f, 13),
                hashtagColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, bodyStyle,
                post.hashtags,
                { tag: String, index: Int ->
                    val hashtag = post.hashtags.firstOrNull { it.tag == tag && it.index == index }
                    if (hashtag != null) {
                        val app = hashtag.app
                        if (app != null) {
                            appClickHandler("feed_hashtag", app)
                        }
                    }
                },
                null, composer, 48, 16777216, 589816
            )
            // The expand link shows only while collapsed. Tapping it sets the state to true, the
            // next composition renders the full text and the link disappears; this code has no way
            // to collapse again.
            if (!isExpanded(expandedState)) {
                // The label comes from the "feed.text_expand" translation key and is drawn at 12
                // sp in the accent color with an 8 dp top inset.
                val expandLabel = Translations.getInstance().translate("feed.text_expand")
                val expandSize = UiHelpers.sp(12)
                val expandColor = UiHelpers.colorFromArgb(ThemeHelper.getOrCreate().accentColor())
                val expandModifier = UiModifier
                // The expand callback is remembered and rebuilt only when the state object
                // changes, which happens when the topic id changes, so a recomposition keeps the
                // same callback.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(expandedState)
                var onExpand = composer.rememberedValue()
                if (stateChanged || onExpand === UiComposer.empty()) {
                    onExpand = { expand(expandedState) }
                    composer.updateRememberedValue(onExpand)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                TextViews.text(
                    expandLabel,
                    PaddingModifiers.padding(
                        ClickModifiers.clickable(expandModifier, false, null, null, onExpand as () -> Unit, 7),
                        0.0f, DpUnit.of(8.0f), 0.0f, 0.0f, 13
                    ),
                    expandColor, expandSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 3072, 0, 65520
                )
            }
            // Closes the body column, the body row and then the post's own group, mirroring their
            // opens.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1549746856)
        // One card per app link, in element order; a tap calls the handler with that link's appId
        // and app.
        for (appLink in topic.elements().filterIsInstance<FeedAppLink>()) {
            val cardAlignment = Alignments.centerVertically()
            val cardArrangement = Arrangements.start()
            val cardTop = DpUnit.of(12.0f)
            val cardStart = DpUnit.of(16.0f)
            val cardEnd = DpUnit.of(16.0f)
            // The chain pads 16 dp start, 12 dp top and 16 dp end, fills the width, fixes the
            // height at 64 dp, adds the click, then paints a rounded 8 dp background from a color
            // resource at 0.75 alpha. The inner padding is horizontalPadding / 2, which is 8 dp.
            val cardModifier = PaddingModifiers.paddingAll(
                BackgroundModifiers.background(
                    ClickModifiers.clickable(
                        SizeModifiers.height(
                            SizeModifiers.fillMaxWidth(
                                PaddingModifiers.padding(UiModifier, cardStart, cardTop, cardEnd, 0.0f, 8)
                            ),
                            DpUnit.of(64.0f)
                        ),
                        false, null, null, { appClickHandler(appLink.appId, appLink.app) }, 7
                    ),
                    UiColor.withAlpha(UiHelpers.colorResource(2131099807, composer), 0.75f),
                    RoundedShapes.rounded(DpUnit.of(8.0f))
                ),
                DpUnit.of(horizontalPadding / 2.0f)
            )
            composer.startReplaceableGroup(693286680)
            val cardPolicy = RowLayout.rowMeasurePolicy(cardArrangement, cardAlignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val cardDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val cardLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val cardViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val cardFactory = UiNode.factory()
            val cardMaterializer = LayoutMaterializer.materializerOf(cardModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(cardFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val cardUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(cardUpdater, cardPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(cardUpdater, cardDensity, UiNode.SetDensity)
            NodeUpdater.set(cardUpdater, cardLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(cardUpdater, cardViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            cardMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // An empty icon URL becomes null, so the icon is skipped for both null and "".
            var iconUrl = appLink.iconUrl()
            if (iconUrl == null || iconUrl.length == 0) {
                iconUrl = null
            }
            composer.startReplaceableGroup(2078631702)
            if (iconUrl != null) {
                // The image address is built from the icon URL before the painter is remembered in
                // its own group and drawn at 48 by 48 dp.
                val imageAddress = ImageUrls.build(iconUrl, null, false, 6, null)
                composer.startReplaceableGroup(1998134191)
                val painter = UiHelpers.rememberImagePainter(imageAddress, composer)
                composer.endReplaceableGroup()
                Images.image(
                    painter, null, SizeModifiers.size(UiModifier, DpUnit.of(48.0f)), null, null, 0.0f, null,
                    composer, 432, 120
                )
            }
            composer.endReplaceableGroup()
            // Text column beside the icon, holding the title and the description.
            composer.startReplaceableGroup(-483455358)
            val linkTextModifier = UiModifier
            val linkTextPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top(), Alignments.start(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val linkTextDensity = composer.consume(UiLocals.localDensity()) as UiDensity
            val linkTextLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val linkTextViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
            val linkTextFactory = UiNode.factory()
            val linkTextMaterializer = LayoutMaterializer.materializerOf(linkTextModifier)
            if (composer.applier !is UiApplier) {
                UiHelpers.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(linkTextFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val linkTextUpdater = NodeUpdater.of(composer)
            NodeUpdater.set(linkTextUpdater, linkTextPolicy, UiNode.SetMeasurePolicy)
            NodeUpdater.set(linkTextUpdater, linkTextDensity, UiNode.SetDensity)
            NodeUpdater.set(linkTextUpdater, linkTextLayoutDirection, UiNode.SetLayoutDirection)
            NodeUpdater.set(linkTextUpdater, linkTextViewConfiguration, UiNode.SetViewConfiguration)
            composer.enableReusing()
            linkTextMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // The title is skipped when null or empty; otherwise it is drawn at 16 sp on a single
            // line and cut with an ellipsis.
            var title = appLink.title()
            if (title == null || title.length == 0) {
                title = null
            }
            composer.startReplaceableGroup(-2072634591)
            if (title != null) {
                val titleSize = UiHelpers.sp(16)
                TextViews.text(
                    title, null, 0L, titleSize, null, null, null, 0L, null, null, 0L,
                    TextOverflowMode.ellipsis(), false, 1, null, null, composer, 3072, 3120, 55286
                )
            }
            composer.endReplaceableGroup()
            // A non-empty description is passed through TextFormat.format and drawn at 12 sp.
            var description = appLink.description()
            if (description == null || description.length == 0) {
                description = null
            }
            if (description != null) {
                val formattedDescription = TextFormat.format(description)
                TextViews.text(
                    formattedDescription, null, 0L, UiHelpers.sp(12), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, composer, 3072, 0, 65526
                )
            }
            // Closes the text column and then the card row; each card's groups are fully closed
            // before the next loop pass opens its own.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        // Chip row inset 16 dp on both sides and 12 dp from the content above.
        val chipsTop = DpUnit.of(12.0f)
        val chipsStart = DpUnit.of(16.0f)
        val chipsEnd = DpUnit.of(16.0f)
        val chipsModifier = PaddingModifiers.padding(UiModifier, chipsStart, chipsTop, chipsEnd, 0.0f, 8)
        val chipsAlignment = Alignments.centerVertically()
        composer.startReplaceableGroup(693286680)
        val chipsPolicy = RowLayout.rowMeasurePolicy(Arrangements.start(), chipsAlignment, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val chipsDensity = composer.consume(UiLocals.localDensity()) as UiDensity
        val chipsLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
        val chipsViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
        val chipsFactory = UiNode.factory()
        val chipsMaterializer = LayoutMaterializer.materializerOf(chipsModifier)
        if (composer.applier !is UiApplier) {
            UiHelpers.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(chipsFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val chipsUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(chipsUpdater, chipsPolicy, UiNode.SetMeasurePolicy)
        NodeUpdater.set(chipsUpdater, chipsDensity, UiNode.SetDensity)
        NodeUpdater.set(chipsUpdater, chipsLayoutDirection, UiNode.SetLayoutDirection)
        NodeUpdater.set(chipsUpdater, chipsViewConfiguration, UiNode.SetViewConfiguration)
        composer.enableReusing()
        chipsMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        composer.startReplaceableGroup(1549748553)
        // Each chip gets a bold style whose color is resolved for contrast mode with Foreground2;
        // an empty chip list still leaves the empty row in place.
        for (chip in topic.elements().filterIsInstance<FeedChip>()) {
            val chipColor = ContrastColorUtils.resolve(
                composer.consume(ContrastLocals.localContrastColors()) as ContrastColors,
                UiHelpers.colorFromLong(4286414978L),
                ContrastModeColor.Foreground2,
                null
            )
            val chipWeight = UiFontWeight.bold()
            FeedChipView.show(
                chip, appClickHandler,
                UiTextStyle(
                    chipColor, 0L, chipWeight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, null, 0L, null, 262138
                ),
                composer, (changed and 0x70) or 8
            )
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Divider color goes through contrast resolution with Background5; the divider is inset 16
        // dp on both sides and 12 dp from the chips.
        val dividerColor = ContrastColorUtils.resolve(
            composer.consume(ContrastLocals.localContrastColors()) as ContrastColors,
            UiHelpers.colorFromLong(4292730333L),
            ContrastModeColor.Background5,
            null
        )
        val dividerTop = DpUnit.of(12.0f)
        val dividerStart = DpUnit.of(16.0f)
        val dividerEnd = DpUnit.of(16.0f)
        Dividers.divider(
            PaddingModifiers.padding(UiModifier, dividerStart, dividerTop, dividerEnd, 0.0f, 8),
            dividerColor, 0.0f, 0.0f, composer, 0, 12
        )
        // Action row with the same 16 dp side and 12 dp top insets as the chip row.
        val actionsAlignment = Alignments.centerVertically()
        val actionsTop = DpUnit.of(12.0f)
        val actionsStart = DpUnit.of(16.0f)
        val actionsEnd = DpUnit.of(16.0f)
        val actionsModifier = PaddingModifiers.padding(UiModifier, actionsStart, actionsTop, actionsEnd, 0.0f, 8)
        composer.startReplaceableGroup(693286680)
        val actionsPolicy = RowLayout.rowMeasurePolicy(Arrangements.start(), actionsAlignment, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val actionsDensity = composer.consume(UiLocals.localDensity()) as UiDensity
        val actionsLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
        val actionsViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as UiViewConfiguration
        val actionsFactory = UiNode.factory()
        val actionsMaterializer = LayoutMaterializer.materializerOf(actionsModifier)
        if (composer.applier !is UiApplier) {
            UiHelpers.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(actionsFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val actionsUpdater = NodeUpdater.of(composer)
        NodeUpdater.set(actionsUpdater, actionsPolicy, UiNode.SetMeasurePolicy)
        NodeUpdater.set(actionsUpdater, actionsDensity, UiNode.SetDensity)
        NodeUpdater.set(actionsUpdater, actionsLayoutDirection, UiNode.SetLayoutDirection)
        NodeUpdater.set(actionsUpdater, actionsViewConfiguration, UiNode.SetViewConfiguration)
        composer.enableReusing()
        actionsMaterializer.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-678309503)
        // Each action view receives this row scope along with the action and the click handler.
        val rowScope = RowScopeImpl as RowScope
        composer.startReplaceableGroup(1549749544)
        for (action in topic.elements().filterIsInstance<FeedAction>()) {
            FeedActionView.show(rowScope, action, appClickHandler, composer, ((changed shl 3) and 0x380) or 0x46)
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Only the first footer element is shown.
        val footer = topic.elements().filterIsInstance<FeedFooter>().firstOrNull()
        composer.startReplaceableGroup(1549749686)
        if (footer != null) {
            FeedFooterView.show(footer, appClickHandler, composer, (changed and 0x70) or 8)
        }
        composer.endReplaceableGroup()
        // Collected into a list so lastIndex is known. Only the final comment of the last topic
        // gets true: with isLast set and 3 comments, just index 2 does; with isLast false, none
        // do.
        val comments = topic.elements().filterIsInstance<FeedComment>().toList()
        composer.startReplaceableGroup(1549749952)
        comments.forEachIndexed { index, comment ->
            FeedCommentView.show(
                comment, appClickHandler, false, isLast && index == comments.lastIndex, topic.settings(),
                composer, (changed and 0x70) or 0x8008, 4
            )
        }
        composer.endReplaceableGroup()
        // The bottom divider uses its color directly, without contrast resolution, spans the full
        // width and sits 12 dp below the comments.
        val bottomDividerColor = UiHelpers.colorFromLong(4292730333L)
        Dividers.divider(
            PaddingModifiers.padding(UiModifier, 0.0f, DpUnit.of(12.0f), 0.0f, 0.0f, 13),
            bottomDividerColor, 0.0f, 0.0f, composer, 54, 12
        )
        // Closes the outer topic column opened at the top, in reverse order of its opens.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // When the composer returns a scope, it stores a lambda that reruns this method with the
        // same arguments and changed ORed with 1. appClickHandler is passed, so the default no-op
        // carries over.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope { nextComposer: UiComposer, _: Int ->
                FeedTopic(
                    topic, appClickHandler, onLiveStreamEvent, activeTopicId, isLast, nextComposer,
                    changed or 1, defaultFlags
                )
            }
        }
    }

    /**
     * Reads the expanded flag for the body's branch choice and for showing the expand link.
     */
    private fun isExpanded(state: UiMutableState<Boolean>): Boolean {
        return state.value()
    }

    /**
     * Reads the derived active-topic flag used to gate the live stream player.
     */
    private fun isActive(state: UiState<Boolean>): Boolean {
        return state.value()
    }

    @JvmStatic
    fun expand(state: UiMutableState<Boolean>) {
        state.setValue(true)
    }
}

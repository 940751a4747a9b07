/*
 * Renders one feed inline item as Compose UI, and separately resets a shared TrackerState when
 * run. InlineComposable builds a rounded card row that holds the first author's avatar header and
 * a column. The column holds the author title, the first text element with its tags and media, and
 * every link. Below the card it emits a footer row of attachments, an optional footer link and an
 * optional thread link, then recurses into each nested FeedInline. Every click goes to the one
 * action handler with an action string and an AppScriptInfo, and every start group or node call is
 * paired with an end call in reverse order of opening.
 */
package o

import androidx.compose.foundation.layout.RowScope
import android.content.Context

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.unit.LayoutDirection

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo

import java.util.Arrays

import kotlin.jvm.internal.Intrinsics

/**
 * Holds the TrackerState that run() resets under its locks; the composable in the companion never
 * reads it.
 */
class InlineComposables(@JvmField val tracker: TrackerState) : Runnable {

    companion object {
        /**
         * Callers set bits in defaults for the arguments they leave out. changed is handed on to
         * the restart lambda and masked for nested calls. Unless the defaults bit for onAction is
         * set, onAction must be non-null, since every click handler below calls it with !!.
         */
        @JvmStatic
        fun InlineComposable(
            inline: FeedInline,
            onAction: ((String?, AppScriptInfo?) -> Unit)?,
            isNested: Boolean,
            showThreadLink: Boolean,
            threadInfo: AppScriptInfo?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Opens the restart group that endRestartGroup closes at the very end; the card, the
            // footer and all nested inlines are emitted inside it.
            val composer = parentComposer.startRestartGroup(-285995733)
            // Each set bit of defaults marks an argument that takes its default value.
            val actionHandler: ((String?, AppScriptInfo?) -> Unit)? = if (defaults and 2 != 0) {
                { _: String?, _: AppScriptInfo? -> }
            } else {
                onAction
            }
            // Example: defaults = 0x18 keeps onAction and isNested as passed, but forces
            // threadLink to false and threadLinkInfo to null.
            val nested = if (defaults and 4 != 0) false else isNested
            val threadLink = if (defaults and 8 != 0) false else showThreadLink
            val threadLinkInfo = if (defaults and 0x10 != 0) null else threadInfo
            val tracer = ComposerState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.composables.InlineComposable (InlineComposable.kt:33)",
                    ""
                )
            }

            // The 12dp top padding and the 16dp end padding are fixed; only the start padding
            // depends on nesting.
            val topPadding = Dp(12.0f)
            // Nested inlines start 56dp in instead of 16dp; the footer row below applies the same
            // rule so that it lines up with the card.
            val startPadding = Dp(if (nested) 56.0f else 16.0f)
            val endPadding = Dp(16.0f)
            // The padding is the innermost call, so it comes first in the chain and works as an
            // outer margin, while the background and its 4dp rounded shape are drawn inside it.
            val cardModifier = Sizes.fillMaxWidth(
                Backgrounds.background(
                    Paddings.padding(Modifier.Companion, start = startPadding, top = topPadding, end = endPadding),
                    (composer.consume(ThemeLocals.localThemeColors()) as ThemeColors).resolve(
                        ColorValues.fromBits((4294177779L and 0xffffffffL) shl 32),
                        ContrastModeColor.Background1,
                        false
                    ),
                    Shapes.roundedCorner(Dp(4.0f))
                )
            )
            val innerStart = Dp(12.0f)
            val innerEnd = Dp(12.0f)
            // Adds inner padding inside the card's background, 12dp at start and end and 8dp on
            // the other two sides, so the content does not touch the rounded edge.
            val rowModifier = Paddings.padding(cardModifier, innerStart, Dp(8.0f), innerEnd, Dp(8.0f))
            composer.startReplaceableGroup(693286680)
            val rowArrangement = Arrangement.start()
            // The card row lays out the avatar header and the column from the start, aligned to
            // the top.
            val rowPolicy = RowLayout.rowMeasurePolicy(rowArrangement, Alignment.Companion.top(), composer, 0)
            // Emits the layout node of the row.
            composer.startReplaceableGroup(-1323940314)
            val rowDensity = composer.consume(UiLocals.localDensity()) as Density
            val rowLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val rowViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
            val rowFactory = ComposeUiNode.Companion.factory()
            val rowContent = Materializer.materializerOf(rowModifier)
            // The nodes created below need an Applier; any other applier stops composition with
            // IllegalStateException before a node is touched.
            if (composer.applier !is Applier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On first composition a fresh node is built from the factory; on recomposition the
            // node already at this position is reused.
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // These four setters write the measure policy, density, layout direction and view
            // configuration into the current node, between disableReusing and enableReusing.
            Updater.set(composer, rowPolicy, ComposeUiNode.Companion.measurePolicySetter())
            Updater.set(composer, rowDensity, ComposeUiNode.Companion.densitySetter())
            Updater.set(composer, rowLayoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
            Updater.set(composer, rowViewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            // Applies rowModifier to the node before any child is emitted, so the children are
            // laid out inside the card padding.
            rowContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            // Only the first FeedAuthor counts and later ones are ignored. A null author skips
            // both the avatar header and the title text.
            val author = inline.elements.filterIsInstance<FeedAuthor>().firstOrNull()
            composer.startReplaceableGroup(-1463827324)
            val avatarPath = author?.avatarPath
            // The avatar header needs both an author and an avatarPath, while the title in the
            // column needs only the author.
            if (author != null && avatarPath != null) {
                composer.startReplaceableGroup(1157296644)
                // The URL state is keyed on avatarPath. When the path changes, or nothing is
                // stored yet, a new state is built from the new path, which also drops any
                // placeholder URL that an earlier load error wrote.
                val pathChanged = composer.changed(avatarPath)
                var remembered = composer.rememberedValue()
                if (pathChanged || remembered === Composer.Companion.empty()) {
                    remembered = ComposeHelpers.mutableStateOf(AssetUrls.assetUrl(avatarPath), null)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                // The same object serves as MutableState for the error listener and as State for
                // the reads below.
                val avatarUrlState = remembered as MutableState
                val avatarState = avatarUrlState as State
                val currentUrl = avatarState.getValue() as String
                // When the stored URL already contains the placeholder path and the author uses
                // initials, no image is requested and avatarPainter stays null.
                val shownUrl = if (currentUrl.contains("icon.nophoto/file.png") && author.useInitials) null else currentUrl
                composer.startReplaceableGroup(-1463826975)
                val avatarPainter = if (shownUrl == null) {
                    null
                } else {
                    // Reads the state again instead of reusing shownUrl, so the request always
                    // uses the URL currently stored.
                    val requestUrl = avatarState.getValue() as String
                    composer.startReplaceableGroup(309201794)
                    val context = composer.consume(AndroidLocals.localContext()) as Context
                    val requestBuilder = ImageRequest.Builder(context)
                    requestBuilder.data = requestUrl
                    requestBuilder.listener = object : ImageRequest.Listener {
                        // Authors with useInitials keep the failed URL. For others, the contains
                        // check keeps a placeholder that also fails from writing the same URL
                        // again and again.
                        override fun onError() {
                            // Falls back to the placeholder image unless it is already shown.
                            if (!author.useInitials
                                && !(avatarState.getValue() as String).contains("icon.nophoto/file.png")) {
                                // This placeholder is built with AppSession.baseUrl() and false,
                                // unlike the one-argument assetUrl calls elsewhere. The loop guard
                                // above only works if the built URL contains the placeholder
                                // segment.
                                avatarUrlState.setValue(
                                    AssetUrls.assetUrl("icon.nophoto/file.png", AppSession.baseUrl(), false)
                                )
                            }
                        }

                        // Cancel and start events are ignored; only errors change the stored URL.
                        override fun onCancel(request: ImageRequest) {}

                        override fun onStart(request: ImageRequest) {}
                    }
                    // A single CircleCropTransformation crops the avatar image to a circle.
                    requestBuilder.transformations = ComposeHelpers.toReadOnlyList(
                        arrayOf<Transformation>(CircleCropTransformation()).toList()
                    )
                    // The painter is remembered through the composer, so it is rebuilt from a new
                    // request each time the URL state changes.
                    val painter = ComposeHelpers.rememberRequestPainter(requestBuilder.build(), composer)
                    composer.endReplaceableGroup()
                    painter
                }
                composer.endReplaceableGroup()
                // The avatar is 32dp for nested inlines and 42dp otherwise.
                val avatarSize = Dp(if (nested) 32.0f else 42.0f)
                val authorName = author.name
                // A null author name becomes an empty string before displayText.
                val displayName = ComposeHelpers.displayText(authorName ?: "")
                val useInitials = author.useInitials
                // The header gets the painter, which may be null, together with useInitials. A
                // click sends the author's action and actionInfo to the handler.
                AuthorHeader.authorHeader(
                    avatarSize, avatarPainter, displayName, null, useInitials,
                    { actionHandler!!.invoke(author.action, author.actionInfo) },
                    composer, 0, 8
                )
            }
            composer.endReplaceableGroup()

            val columnArrangement = Arrangement.top()
            // The column fills the remaining size, with 8dp horizontal padding and no vertical
            // padding.
            val columnModifier = Paddings.paddingSymmetric(
                Sizes.fillMaxSize(Modifier.Companion),
                Dp(8.0f),
                Dp(0.0f)
            )
            composer.startReplaceableGroup(-483455358)
            // The column stacks the title, the text, the media box and the links row from the top,
            // aligned to the start.
            val columnPolicy = ColumnLayout.columnMeasurePolicy(columnArrangement, Alignment.Companion.start(), composer, 6)
            // Emits the layout node of the column.
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(UiLocals.localDensity()) as Density
            val columnLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val columnViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
            val columnFactory = ComposeUiNode.Companion.factory()
            val columnContent = Materializer.materializerOf(columnModifier)
            if (composer.applier !is Applier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, columnPolicy, ComposeUiNode.Companion.measurePolicySetter())
            Updater.set(composer, columnDensity, ComposeUiNode.Companion.densitySetter())
            Updater.set(composer, columnLayoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
            Updater.set(composer, columnViewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            columnContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            composer.startReplaceableGroup(1995608191)
            // The title is a single AnnotatedString in two spans: the author name in Foreground1
            // and emphasized weight, then the subtitle in a fixed color with no weight set.
            if (author != null) {
                composer.startReplaceableGroup(1995608229)
                val titleBuilder = AnnotatedString.Builder()
                val nameColors = composer.consume(ThemeLocals.localThemeColors()) as ThemeColors
                val nameColor = nameColors.resolve(ColorValues.unspecified(), ContrastModeColor.Foreground1, false)
                // The bits of 14f (0x41600000) fill the low 32 bits and 0x100000000L sets bit 32,
                // which gives 0x141600000L. Every text size in this function is packed the same
                // way.
                val nameSize = TextUnits.fromBits((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                val nameWeight = FontWeight.emphasized()
                val nameStyleIndex = titleBuilder.pushStyle(
                    SpanStyle(color = nameColor, fontSize = nameSize, fontWeight = nameWeight)
                )
                // pop runs in finally, so the name span is closed even if append throws, and the
                // subtitle span never nests inside it.
                try {
                    val name = author.name ?: ""
                    titleBuilder.text.append(name)
                } finally {
                    titleBuilder.pop(nameStyleIndex)
                }
                val subtitleStyleIndex = titleBuilder.pushStyle(
                    SpanStyle(
                        color = ColorValues.fromBits((4286414978L and 0xffffffffL) shl 32),
                        fontSize = TextUnits.fromBits((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                    )
                )
                try {
                    var subtitle = author.subtitle
                    // An empty subtitle is treated like null, so no dangling bullet is added. Name
                    // "Team" with subtitle "Staff" gives "Team • Staff"; with "" it gives just
                    // "Team".
                    if (subtitle != null && subtitle.isEmpty()) {
                        subtitle = null
                    }
                    val subtitleText = if (subtitle != null) " \u2022 $subtitle" else ""
                    titleBuilder.text.append(subtitleText)
                } finally {
                    titleBuilder.pop(subtitleStyleIndex)
                }
                val title = titleBuilder.toAnnotatedString()
                composer.endReplaceableGroup()
                // All the title's styling comes from its spans; the other arguments are left at
                // their defaults.
                Texts.annotatedText(
                    title, null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, null, null, null, composer, 0, 0, 131070
                )
            }
            composer.endReplaceableGroup()

            // Only the first FeedText is shown. Without one, the tagged text and the media box are
            // both skipped.
            val textElement = inline.elements.filterIsInstance<FeedText>().firstOrNull()
            composer.startReplaceableGroup(1995609081)
            if (textElement != null) {
                val helper = ThemeHelper.getOrCreate()
                // The int from parseColor is widened to Long and shifted into the upper 32 bits.
                // For -1 the result is 0xFFFFFFFF00000000, since the sign-extended high bits are
                // shifted out. Tags take this theme color.
                val tagColor = ColorValues.fromBits(
                    helper.parseColor(
                        helper.themeConfig().getDefault().path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toLong() shl 32
                )
                // A null text becomes an empty string, and the tags are still passed along.
                val text = textElement.text ?: ""
                val tags = textElement.tags
                val textColors = composer.consume(ThemeLocals.localThemeColors()) as ThemeColors
                val textColor = textColors.resolve(ColorValues.unspecified(), ContrastModeColor.Foreground1, false)
                val textSize = TextUnits.fromBits((14.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                val textStyle = TextStyle(color = textColor, fontSize = textSize)
                // The text gets 4dp top padding, the theme tag color for its tags, and the
                // resolved Foreground1 color at size 14 for the rest.
                TaggedText.taggedText(
                    text,
                    Paddings.padding(Modifier.Companion, top = Dp(4.0f)),
                    tagColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, tags,
                    { tag: String, offset: Int ->
                        val match = textElement.tags.firstOrNull { it.tag == tag && it.offset == offset }
                        // A tag click is matched on both the tag text and its offset, so a tag
                        // that repeats at different offsets finds its own entry. The first match
                        // wins, and a match without actionInfo does nothing.
                        if (match != null) {
                            val info = match.actionInfo
                            if (info != null) {
                                // Every tag click sends the fixed action "feed_hashtag" with the
                                // tag's actionInfo, whatever the tag text is.
                                actionHandler!!.invoke("feed_hashtag", info)
                            }
                        }
                    },
                    null, composer, 48, 16777216, 589816
                )
                // The box is emitted whenever a text element exists, even without mediaUrl, in
                // which case it stays empty at full width.
                val boxAlignment = Alignment.Companion.topStart()
                val boxModifier = Sizes.fillMaxWidth(Modifier.Companion)
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberBoxMeasurePolicy(boxAlignment, false, composer, 6)
                // Emits the layout node of the media box.
                composer.startReplaceableGroup(-1323940314)
                val boxDensity = composer.consume(UiLocals.localDensity()) as Density
                val boxLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                val boxViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                val boxFactory = ComposeUiNode.Companion.factory()
                val boxContent = Materializer.materializerOf(boxModifier)
                if (composer.applier !is Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater.set(composer, boxPolicy, ComposeUiNode.Companion.measurePolicySetter())
                Updater.set(composer, boxDensity, ComposeUiNode.Companion.densitySetter())
                Updater.set(composer, boxLayoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
                Updater.set(composer, boxViewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
                composer.enableReusing()
                boxContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val mediaUrl = textElement.mediaUrl
                if (mediaUrl != null) {
                    // Passes the media width, height and type unchanged; the media itself decides
                    // how to size and show them.
                    FeedMedia.feedMedia(
                        mediaUrl, textElement.mediaWidth, textElement.mediaHeight, textElement.mediaType,
                        true, composer, 24576, 0
                    )
                }
                // Closes the box's inner groups, its node and its two outer groups, in reverse
                // order of opening.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()

            // The links row sits under the text with the column's inner 8dp horizontal padding and
            // centers its labels vertically.
            val linksModifier = Paddings.paddingSymmetric(Modifier.Companion, Dp(8.0f), Dp(0.0f))
            val linksAlignment = Alignment.Companion.centerVertically()
            composer.startReplaceableGroup(693286680)
            val linksPolicy = RowLayout.rowMeasurePolicy(Arrangement.start(), linksAlignment, composer, 48)
            // Emits the layout node of the links row.
            composer.startReplaceableGroup(-1323940314)
            val linksDensity = composer.consume(UiLocals.localDensity()) as Density
            val linksLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val linksViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
            val linksFactory = ComposeUiNode.Companion.factory()
            val linksContent = Materializer.materializerOf(linksModifier)
            if (composer.applier !is Applier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(linksFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, linksPolicy, ComposeUiNode.Companion.measurePolicySetter())
            Updater.set(composer, linksDensity, ComposeUiNode.Companion.densitySetter())
            Updater.set(composer, linksLayoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
            Updater.set(composer, linksViewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            linksContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            composer.startReplaceableGroup(-769284844)
            // Each FeedLink becomes its own clickable label of size 12, in element order, with 8dp
            // end padding. With no links the row is still emitted but stays empty.
            for (link in inline.elements.filterIsInstance<FeedLink>()) {
                val label = link.label
                val linkModifier = Clickables.clickable(
                    Paddings.padding(Modifier.Companion, end = Dp(8.0f)),
                    onClick = { actionHandler!!.invoke(link.action, link.actionInfo) }
                )
                val linkColor = (composer.consume(ThemeLocals.localThemeColors()) as ThemeColors).resolve(
                    ColorValues.fromBits((4286414978L and 0xffffffffL) shl 32),
                    ContrastModeColor.Foreground2,
                    false
                )
                val linkWeight = FontWeight.emphasized()
                val linkStyle = TextStyle(color = linkColor, fontWeight = linkWeight)
                Texts.text(
                    label, linkModifier, 0L,
                    TextUnits.fromBits((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, linkStyle, composer, 3072, 0, 32756
                )
            }
            // Closes the links loop group and the links row node, then the column's groups.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the column node; the groups that follow belong to the card row.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the card row node. The footer row below is emitted as a sibling of the card,
            // not inside it.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // The footer keeps the card's start and end padding, so it lines up with the card's
            // outer edges. Its 8dp top gap separates it from the card.
            val footerTop = Dp(8.0f)
            val footerStart = if (nested) Dp(56.0f) else Dp(16.0f)
            val footerEnd = Dp(16.0f)
            val footerModifier = Paddings.padding(Modifier.Companion, start = footerStart, top = footerTop, end = footerEnd)
            composer.startReplaceableGroup(693286680)
            val footerArrangement = Arrangement.start()
            val footerPolicy = RowLayout.rowMeasurePolicy(footerArrangement, Alignment.Companion.top(), composer, 0)
            // Emits the layout node of the footer row.
            composer.startReplaceableGroup(-1323940314)
            val footerDensity = composer.consume(UiLocals.localDensity()) as Density
            val footerLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
            val footerViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
            val footerFactory = ComposeUiNode.Companion.factory()
            val footerContent = Materializer.materializerOf(footerModifier)
            if (composer.applier !is Applier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(footerFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, footerPolicy, ComposeUiNode.Companion.measurePolicySetter())
            Updater.set(composer, footerDensity, ComposeUiNode.Companion.densitySetter())
            Updater.set(composer, footerLayoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
            Updater.set(composer, footerViewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            footerContent.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // The RowScope instance is only needed for the weight modifier on the spacer after the
            // attachments.
            val rowScope = RowScopeInstance.INSTANCE as RowScope
            // Attachments are collected into a list so that lastIndex can set the padding of the
            // last title.
            val attachments = inline.elements.filterIsInstance<FeedAttachment>().toList()
            composer.startReplaceableGroup(-1463822155)
            attachments.forEachIndexed { index, attachment ->
                val attachmentAlignment = Alignment.Companion.centerVertically()
                // The whole attachment row, icon and title, is one click target that sends the
                // attachment's action and actionInfo.
                val clickableModifier = Clickables.clickable(
                    Modifier.Companion,
                    onClick = { actionHandler!!.invoke(attachment.action, attachment.actionInfo) }
                )
                val intrinsicSize = IntrinsicSize.Min
                // intrinsicSize is fixed to Min, so only the first branch runs; the when still
                // lists Max so that it covers every case.
                val attachmentModifier = when (intrinsicSize) {
                    IntrinsicSize.Min -> clickableModifier.then(MinIntrinsicHeightModifier.INSTANCE)
                    IntrinsicSize.Max -> clickableModifier.then(MaxIntrinsicHeightModifier.INSTANCE)
                }
                composer.startReplaceableGroup(693286680)
                // Each attachment row centers its icon and title vertically.
                val attachmentPolicy = RowLayout.rowMeasurePolicy(Arrangement.start(), attachmentAlignment, composer, 48)
                // Emits the layout node of the attachment row.
                composer.startReplaceableGroup(-1323940314)
                val attachmentDensity = composer.consume(UiLocals.localDensity()) as Density
                val attachmentLayoutDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                val attachmentViewConfiguration = composer.consume(UiLocals.localViewConfiguration()) as ViewConfiguration
                val attachmentFactory = ComposeUiNode.Companion.factory()
                val attachmentContent = Materializer.materializerOf(attachmentModifier)
                if (composer.applier !is Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(attachmentFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater.set(composer, attachmentPolicy, ComposeUiNode.Companion.measurePolicySetter())
                Updater.set(composer, attachmentDensity, ComposeUiNode.Companion.densitySetter())
                Updater.set(composer, attachmentLayoutDirection, ComposeUiNode.Companion.layoutDirectionSetter())
                Updater.set(composer, attachmentViewConfiguration, ComposeUiNode.Companion.viewConfigurationSetter())
                composer.enableReusing()
                attachmentContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val iconPath = attachment.iconPath
                composer.startReplaceableGroup(-1609548618)
                // The icon is drawn only when iconPath is non-null, at 24 by 24dp with the default
                // tint; without it the row holds only the title.
                if (iconPath != null) {
                    val iconTint = IconTints.defaultTint()
                    val iconUrl = AssetUrls.assetUrl(iconPath)
                    composer.startReplaceableGroup(1998134191)
                    val iconPainter = ComposeHelpers.rememberUrlPainter(iconUrl, composer)
                    composer.endReplaceableGroup()
                    val iconModifier = Sizes.size(Modifier.Companion, Dp(24.0f), Dp(24.0f))
                    Icons.icon(iconPainter, null, iconModifier, iconTint, composer, 3504, 0)
                }
                composer.endReplaceableGroup()
                val attachmentTitle = attachment.title
                // Titles get 8dp between neighbours but none at the outer ends. With three
                // attachments the start and end padding is 0 and 8, then 8 and 8, then 8 and 0; a
                // single attachment gets 0 and 0.
                val titleModifier = Paddings.padding(
                    Modifier.Companion,
                    start = if (index == 0) Dp(0.0f) else Dp(8.0f),
                    end = if (index != attachments.lastIndex) Dp(8.0f) else Dp(0.0f)
                )
                val titleColor = (composer.consume(ThemeLocals.localThemeColors()) as ThemeColors).resolve(
                    ColorValues.fromBits((4286414978L and 0xffffffffL) shl 32),
                    ContrastModeColor.Foreground2,
                    false
                )
                // Attachment titles use weight 600 at size 12 in the resolved Foreground2 color.
                val titleWeight = FontWeight(600)
                val titleSize = TextUnits.fromBits((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                Texts.text(
                    attachmentTitle, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    TextStyle(color = titleColor, fontSize = titleSize, fontWeight = titleWeight),
                    composer, 0, 0, 32764
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            // The spacer has weight 1 and fill true, so it takes all spare width and pushes the
            // footer link and the thread link to the end of the row.
            ComposeHelpers.spacer(with(rowScope) { Modifier.Companion.weight(1.0f, true) }, composer, 0)

            // Only the first FeedFooterLink is shown, in the same theme color as the tags, and a
            // click sends its own action and actionInfo.
            val footerLink = inline.elements.filterIsInstance<FeedFooterLink>().firstOrNull()
            composer.startReplaceableGroup(-1463820657)
            if (footerLink != null) {
                val footerLabel = footerLink.label
                val footerHelper = ThemeHelper.getOrCreate()
                val footerColor = ColorValues.fromBits(
                    footerHelper.parseColor(
                        footerHelper.themeConfig().getDefault().path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toLong() shl 32
                )
                val footerWeight = FontWeight(600)
                val footerSize = TextUnits.fromBits((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                val footerStyle = TextStyle(color = footerColor, fontSize = footerSize, fontWeight = footerWeight)
                Texts.text(
                    footerLabel,
                    Clickables.clickable(
                        Modifier.Companion,
                        onClick = { actionHandler!!.invoke(footerLink.action, footerLink.actionInfo) }
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, footerStyle, composer, 0, 0, 32764
                )
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-769281934)
            // The thread link appears only when threadLink is true, with the label translated from
            // "feed.show_this_thread".
            if (threadLink) {
                val threadLabel = AppSession.translations().translate("feed.show_this_thread")
                val threadHelper = ThemeHelper.getOrCreate()
                val threadColor = ColorValues.fromBits(
                    threadHelper.parseColor(
                        threadHelper.themeConfig().getDefault().path("navigation_bar").path("background_color").asText(),
                        -1
                    ).toLong() shl 32
                )
                val threadWeight = FontWeight(600)
                val threadSize = TextUnits.fromBits((12.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
                val threadStyle = TextStyle(color = threadColor, fontSize = threadSize, fontWeight = threadWeight)
                // A click sends the inline's own action with threadLinkInfo, which is null when
                // that argument was left at its default.
                Texts.text(
                    threadLabel,
                    Clickables.clickable(
                        Modifier.Companion,
                        onClick = { actionHandler!!.invoke(inline.action, threadLinkInfo) }
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, threadStyle, composer, 0, 0, 32764
                )
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Nested inline items are shown indented and without the thread link.
            for (child in inline.elements.filterIsInstance<FeedInline>()) {
                // The mask keeps bits 0x70 of changed and sets 0x188; for example, changed = 0x7F
                // gives 0x1F8. defaults = 24 sets bits 8 and 0x10, so the child resolves the
                // thread link to false and its info to null.
                InlineComposable(child, actionHandler, true, false, null, composer, changed and 0x70 or 0x188, 24)
            }
            // endRestartGroup returns null when there is nothing to restart, and then no lambda is
            // registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda runs again with the already resolved values, the original
                // defaults and bit 1 of changed set.
                scope.updateScope { nextComposer: Composer, _: Int ->
                    InlineComposable(
                        inline, actionHandler, nested, threadLink, threadLinkInfo,
                        nextComposer, changed or 1, defaults
                    )
                }
            }
        }
    }

    /**
     * Can run on any thread, since every write below is made while holding the owning object's
     * lock.
     */
    override fun run() {
        // Marks the tracker as not initialized and clears all trigger states so they are synced again.
        val tracker = this.tracker
        // Takes the tracker's lock before the triggerTracker's lock; other code that takes both
        // should keep this order so that the two cannot wait on each other.
        synchronized(tracker) {
            tracker.initialized = false
            val triggerTracker = tracker.triggerTracker
            synchronized(triggerTracker) {
                // Every trigger state becomes false, and an empty array is left unchanged.
                // needsSync is set under the same lock, so a reader holding that lock never sees
                // the cleared states without the flag.
                Arrays.fill(triggerTracker.triggerStates, false)
                triggerTracker.needsSync = true
            }
        }
    }
}

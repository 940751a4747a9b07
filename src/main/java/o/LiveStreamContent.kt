/*
 * Renders the live stream content area: while the loading state is false it emits a column with a
 * themed background, holding a weighted box for the pager and optional bottom overlays, then a box
 * for an animated action button and a comment input. Before building the pager it scans the pages
 * for the interaction and secondary indices, starts an effect keyed on the interaction id that may
 * scroll the pager, and writes derived flags back into the value states of contentState. Those
 * flags then decide which of the button or the comment input appear. Every group and node start is
 * paired with an end in reverse order. The function finally registers a lambda that runs Content
 * again with the same arguments.
 */
package o

import android.net.Uri

import androidx.compose.ui.unit.LayoutDirection

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Type

import kotlin.jvm.internal.Intrinsics

/**
 * Pairs a name with a ContentView, both exposed as plain JVM fields.
 */
class LiveStreamContent(
    @JvmField val name: String,
    @JvmField val view: ContentView,
) {

    companion object {

        /**
         * Emits the content tree through composer. changed and changed1 carry per-argument change
         * bits that are sliced and forwarded to child renders, and defaults marks the arguments
         * the caller left out.
         */
        @JvmStatic
        fun Content(
            reverseContent: Boolean,
            contentOwner: LayoutModifier,
            timelineLayout: LiveStreamTimelineLayout?,
            timelineUiState: LiveStreamUiState?,
            streamState: LiveStream.State?,
            initialLoading: Boolean,
            contentState: ContentState,
            currentTimelineIndex: AnimateToFrameLambda,
            sendComment: (String, Boolean) -> Unit,
            trackTimeSpent: (String) -> Unit,
            trackMultichoiceTimeSpent: (String) -> Unit,
            trackWordCloudTimeSpent: (Uri) -> Unit,
            trackWordCloudWordSent: (String) -> Unit,
            trackWordCloudCommentClicked: (String) -> Unit,
            openLink: () -> Unit,
            shadowColor: List<ContentPage>,
            highContrastBackground: Boolean,
            showScrollIcon: Boolean,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            // Kept in a var so it can be reset when defaulted. The recompose lambda passes this
            // value back together with the same defaults mask, so the reset applies again on every
            // rerun.
            var loading = initialLoading
            val current = composer.startRestartableGroup(861171120)
            // Bit 0x20 of the defaults mask: initialLoading was not passed by the caller
            if ((defaults and 0x20) != 0) {
                loading = false
            }
            val tracer = CompositionTrace.tracer
            if (tracer != null && tracer.isTracing()) {
                // This runs only when a tracer is installed and currently tracing.
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Content (Content.kt:37)",
                    ""
                )
            }
            // Reads the theme and action handler from their locals. The theme's first background
            // brush paints the column, which assumes backgrounds is non-empty, and the button
            // colours are also taken from it. The action handler goes to the button label.
            val themeColors = current.readLocal(ThemeColorsLocal.get() as UiLocal) as ThemeColors
            val actionHandler = current.readLocal(ActionHandlerLocal.get() as UiLocal) as ActionHandler
            // While the loading state reads true, nothing is emitted, and only the restartable
            // group is closed below.
            if (!((contentState.loadingState as ValueState).current() as Boolean)) {
                val columnModifier = BackgroundModifiers.withBackground(
                    contentOwner,
                    themeColors.backgrounds[0].brush,
                    DefaultShapes.rectangle()
                )
                // The column uses top arrangement and start alignment. Its policy is remembered,
                // so it is only rebuilt when its inputs change.
                current.startGroup(-483455358)
                val arrangement = Arrangements.top()
                val columnPolicy = ColumnPolicies.remember(arrangement, Alignments.Presets.start(), current, 0)
                current.startGroup(-1323940314)
                val columnDensity = current.readLocal(UiLocals.localDensity() as UiLocal) as ScreenDensity
                val columnDirection = current.readLocal(UiLocals.localLayoutDirection() as UiLocal) as LayoutDirection
                val columnSettings = current.readLocal(UiLocals.localViewConfiguration() as UiLocal) as ViewSettings
                val columnFactory = UiNode.Setters.factory()
                val columnContent = NodeMaterializer.of(columnModifier)
                // This check runs before any node is touched. It fails with IllegalStateException
                // when the composer is not applying to a NodeApplier.
                if (current.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                // Create or reuse the layout node and push its policy, density, direction and settings
                current.startNodeReuse()
                // On the first pass a new node is created from the factory. On later passes the
                // node already in this slot is reused.
                if (current.inserting()) {
                    current.createNode(columnFactory)
                } else {
                    current.reuseNode()
                }
                current.pauseReuse()
                // Each value is pushed through its setter between pauseReuse and resumeReuse, so a
                // reused node picks up the current policy, density, direction and settings.
                NodeUpdates.apply(current, columnPolicy, UiNode.Setters.setPolicy())
                NodeUpdates.apply(current, columnDensity, UiNode.Setters.setDensity())
                NodeUpdates.apply(current, columnDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdates.apply(current, columnSettings, UiNode.Setters.setViewSettings())
                current.resumeReuse()
                // Applies the background modifier to the column node just created or reused.
                columnContent.invoke(NodeUpdater<UiNode>(current), current, 0)
                current.startGroup(2058660585)
                current.startGroup(-1163856341)
                val columnScope = ColumnScopes.shared as VerticalScope
                // Both indices default to 0, and when a kind appears more than once the last index
                // wins. For example, pages [Other, Interaction, Secondary, Interaction] give
                // interactionIndex 3 and secondaryIndex 2. With no Interaction page, page 0 is
                // treated as the interaction page.
                var interactionIndex = 0
                var secondaryIndex = 0
                shadowColor.forEachIndexed { index, page ->
                    when (page) {
                        is ContentPage.Interaction -> interactionIndex = index
                        is ContentPage.Secondary -> secondaryIndex = index
                        is ContentPage.Other -> Unit
                    }
                }
                // The effect restarts whenever the interaction id changes, including to null. It
                // scrolls to the interaction page only when reverseContent is set, a scroll
                // request is pending and the id is non-empty. It then clears the request whenever
                // reverseContent is set, even if no scroll happened.
                Effects.launchOnKey(timelineUiState?.interactionId, {
                    if (reverseContent && (contentState.scrollRequestState as ValueState).current() as Boolean) {
                        if (!timelineUiState?.interactionId.isNullOrEmpty()) {
                            AnimateToFrameLambda.scrollToPage(currentTimelineIndex, interactionIndex)
                        }
                    }
                    if (reverseContent) {
                        contentState.scrollRequestState.update(false)
                    }
                }, current, 64)
                // With a null timelineUiState, the pending and word cloud states keep whatever
                // values they held before.
                if (timelineUiState != null) {
                    val onInteractionPage = interactionIndex ==
                        ((currentTimelineIndex.currentPage as ValueState).current() as Number).toInt()
                    // The button is pending only on the interaction page of a multiple choice item
                    // that has a non-empty id, is not submitted and has no answers yet.
                    val multipleChoicePending =
                        if (onInteractionPage && timelineUiState.type == Type.MULTIPLE_CHOICE) {
                            !timelineUiState.interactionId.isNullOrEmpty() &&
                                !timelineUiState.submitted &&
                                timelineUiState.answers.isEmpty()
                        } else {
                            false
                        }
                    contentState.multipleChoicePendingState.update(multipleChoicePending)
                    // For example, with maxAnswers 3, two answers keep the word cloud input open
                    // and a third closes it. A PUBLISHED stream or a submitted item also closes
                    // it.
                    val wordCloudOpen = onInteractionPage &&
                        timelineUiState.type == Type.WORD_CLOUD &&
                        streamState != LiveStream.State.PUBLISHED &&
                        !timelineUiState.submitted &&
                        timelineUiState.answers.size < timelineUiState.maxAnswers
                    contentState.wordCloudInputState.update(wordCloudOpen)
                }
                // Clears the highlight of whichever page is showing. The interaction check comes
                // first, so when both indices are 0 by default, only the interaction highlight is
                // cleared.
                val currentPage = ((currentTimelineIndex.currentPage as ValueState).current() as Number).toInt()
                if (currentPage == interactionIndex) {
                    contentState.interactionHighlightState.update(false)
                } else if (currentPage == secondaryIndex) {
                    contentState.secondaryHighlightState.update(false)
                }
                // The pager box fills the width and takes the column's remaining height through
                // weight 1 with fill true. This leaves the input box below at its own size.
                val pagerModifier = columnScope.weighted(
                    SizeModifiers.fillWidth(LayoutModifier.EMPTY as LayoutModifier),
                    1.0f,
                    true
                )
                current.startGroup(733328855)
                val pagerPolicy = BoxPolicies.remember(Alignments.Presets.topStart(), false, current, 0)
                current.startGroup(-1323940314)
                val pagerDensity = current.readLocal(UiLocals.localDensity() as UiLocal) as ScreenDensity
                val pagerDirection = current.readLocal(UiLocals.localLayoutDirection() as UiLocal) as LayoutDirection
                val pagerSettings = current.readLocal(UiLocals.localViewConfiguration() as UiLocal) as ViewSettings
                val pagerFactory = UiNode.Setters.factory()
                val pagerContent = NodeMaterializer.of(pagerModifier)
                if (current.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                current.startNodeReuse()
                if (current.inserting()) {
                    current.createNode(pagerFactory)
                } else {
                    current.reuseNode()
                }
                current.pauseReuse()
                NodeUpdates.apply(current, pagerPolicy, UiNode.Setters.setPolicy())
                NodeUpdates.apply(current, pagerDensity, UiNode.Setters.setDensity())
                NodeUpdates.apply(current, pagerDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdates.apply(current, pagerSettings, UiNode.Setters.setViewSettings())
                current.resumeReuse()
                pagerContent.invoke(NodeUpdater<UiNode>(current), current, 0)
                current.startGroup(2058660585)
                current.startGroup(-2137368960)
                val pagerScope = StackScopes.shared as StackScope
                // Change flags of this call, shifted into the positions the child calls expect
                val shifted = changed shr 15
                val pagerFlags = shifted and 0x70
                val shiftedLeft = changed1 shl 9
                // The flags passed here keep the 0x1c00000 bits of changed1 in place. They add the
                // 0x380 bits of shifted, pagerFlags with 0x1000 set, and three 3-bit slices of
                // changed1 moved up by 9. For example, changed1 0x70 becomes 0xe000.
                PagerSection.render(
                    null, contentState, currentTimelineIndex, shadowColor, trackWordCloudTimeSpent,
                    trackWordCloudWordSent, trackWordCloudCommentClicked, showScrollIcon, current,
                    (changed1 and 0x1c00000) or ((shifted and 0x380) or (pagerFlags or 0x1000) or
                        (shiftedLeft and 0xe000) or (shiftedLeft and 0x70000) or (shiftedLeft and 0x380000)),
                    1
                )
                // This group exists even when the overlays are skipped, so the slot layout stays
                // the same whichever way highContrastBackground goes.
                current.startGroup(-1802090115)
                // Both overlays are aligned to the bottom of the pager box. LayoutOverlay receives
                // timelineLayout, and InteractionOverlay receives timelineUiState, the pager state
                // and interactionIndex.
                if (highContrastBackground) {
                    val overlayModifier = pagerScope.aligned(
                        LayoutModifier.EMPTY as LayoutModifier,
                        Alignments.Presets.bottom()
                    )
                    val overlayFlags = pagerFlags or 0x200
                    LayoutOverlay.render(
                        overlayModifier, contentState, timelineLayout, trackWordCloudCommentClicked, columnScope,
                        showScrollIcon, current,
                        (changed1 and 0x1c00) or overlayFlags or 0x6000 or ((changed1 shr 6) and 0x70000)
                    )
                    InteractionOverlay.render(
                        pagerScope.aligned(LayoutModifier.EMPTY as LayoutModifier, Alignments.Presets.bottom()),
                        contentState, timelineUiState, currentTimelineIndex, interactionIndex, columnScope, current,
                        ((changed shr 12) and 0x1c00) or overlayFlags or 0x30000
                    )
                }
                // These close, in order, the overlay group, the two box content groups, the pager
                // node, and the groups opened before and around it.
                current.endGroup()
                current.endGroup()
                current.endGroup()
                current.endNode()
                current.endGroup()
                current.endGroup()
                // The input box has an empty modifier and no weight. It therefore sits below the
                // pager and is sized by its content.
                current.startGroup(733328855)
                val inputBoxModifier = LayoutModifier.EMPTY as LayoutModifier
                val inputPolicy = BoxPolicies.remember(Alignments.Presets.topStart(), false, current, 0)
                current.startGroup(-1323940314)
                val inputDensity = current.readLocal(UiLocals.localDensity() as UiLocal) as ScreenDensity
                val inputDirection = current.readLocal(UiLocals.localLayoutDirection() as UiLocal) as LayoutDirection
                val inputSettings = current.readLocal(UiLocals.localViewConfiguration() as UiLocal) as ViewSettings
                val inputFactory = UiNode.Setters.factory()
                val inputContent = NodeMaterializer.of(inputBoxModifier)
                if (current.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                current.startNodeReuse()
                if (current.inserting()) {
                    current.createNode(inputFactory)
                } else {
                    current.reuseNode()
                }
                current.pauseReuse()
                NodeUpdates.apply(current, inputPolicy, UiNode.Setters.setPolicy())
                NodeUpdates.apply(current, inputDensity, UiNode.Setters.setDensity())
                NodeUpdates.apply(current, inputDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdates.apply(current, inputSettings, UiNode.Setters.setViewSettings())
                current.resumeReuse()
                inputContent.invoke(NodeUpdater<UiNode>(current), current, 0)
                current.startGroup(2058660585)
                current.startGroup(-2137368960)
                val inputScope = StackScopes.shared as StackScope
                // Reads the pending flag just written above, so the button's visibility follows
                // this same pass.
                val multipleChoicePending =
                    (contentState.multipleChoicePendingState as ValueState).current() as Boolean
                val enter = Transitions.defaultEnter()
                val exit = Transitions.defaultExit()
                // The padding is 16dp at the start, end and bottom, and 0 at the top.
                val buttonPadding = Paddings.pad(
                    LayoutModifier.EMPTY as LayoutModifier,
                    Dimensions.dp(16.0f), 0.0f,
                    Dimensions.dp(16.0f),
                    Dimensions.dp(16.0f), 2
                )
                // The button fills the width at the style's minimum height. Its disabled colours
                // are the theme colours at 20% alpha. It is enabled only while contentState.items
                // is non-empty.
                val buttonContent = { _: VisibilityScope, buttonComposer: UiComposer, _: Int ->
                    val buttonTracer = CompositionTrace.tracer
                    if (buttonTracer != null && buttonTracer.isTracing()) {
                        Intrinsics.checkNotNullParameter(
                            "com.prirero.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous> (Content.kt:140)",
                            ""
                        )
                    }
                    val buttonModifier = SizeModifiers.fillWidth(
                        SizeModifiers.withHeight(LayoutModifier.EMPTY as LayoutModifier, ButtonStyle.minHeight())
                    )
                    val buttonColors = ButtonStyle.colors(
                        themeColors.buttonColor,
                        themeColors.buttonContentColor,
                        ColorTools.withAlpha(themeColors.buttonColor, 0.2f),
                        ColorTools.withAlpha(themeColors.buttonContentColor, 0.2f),
                        buttonComposer, 32768, 0
                    )
                    val noItems = (contentState.items as Collection<*>).isEmpty()
                    val onClick = openLink
                    buttonComposer.startGroup(1157296644)
                    val clickChanged = buttonComposer.hasChanged(onClick)
                    var onClickAction = buttonComposer.rememberedValue()
                    if (clickChanged || onClickAction === UiComposer.Empty) {
                        // The click wrapper is remembered. It is rebuilt only when openLink
                        // differs from the value seen on the previous pass.
                        onClickAction = { onClick() }
                        buttonComposer.rememberValue(onClickAction)
                    }
                    buttonComposer.endGroup()
                    @Suppress("UNCHECKED_CAST")
                    ActionButton.render(
                        onClickAction as () -> Unit, buttonModifier, !noItems, null,
                        null, null, null, buttonColors, null,
                        ComposableLambdas.create(
                            buttonComposer, 1336095194, ContentButtonLabel(contentState, actionHandler)
                        ) as Function3<Any?, UiComposer, Int, Unit>,
                        buttonComposer, 805306368, 376
                    )
                    Unit
                }
                // The button animates in and out with the default transitions while a multiple
                // choice answer is pending. It is aligned to the bottom of the input box.
                @Suppress("UNCHECKED_CAST")
                VisibilityAnimation.show(
                    columnScope, multipleChoicePending,
                    inputScope.aligned(buttonPadding, Alignments.Presets.bottom()),
                    enter, exit, null,
                    ComposableLambdas.create(current, 1080269770, buttonContent)
                        as Function3<VisibilityScope, UiComposer, Int, Unit>,
                    current, 1600518, 16
                )
                // The input is hidden while the button is pending, so the two never appear
                // together in one pass. Otherwise the input shows when a timelineLayout exists or
                // the word cloud input is open.
                if (!((contentState.multipleChoicePendingState as ValueState).current() as Boolean) &&
                    (timelineLayout != null ||
                        (contentState.wordCloudInputState as ValueState).current() as Boolean)
                ) {
                    // Input is enabled only through timelineLayout.isEnabled, and is disabled when
                    // timelineLayout is null. The loading flag after the defaults reset is passed
                    // on.
                    CommentInput.render(
                        null, contentState, timelineUiState, sendComment, trackTimeSpent,
                        trackMultichoiceTimeSpent,
                        if (timelineLayout != null) timelineLayout.isEnabled else false,
                        loading, false, current,
                        (shifted and 0x1c00) or (pagerFlags or 0x200) or (shifted and 0xe000) or
                            ((changed1 shl 15) and 0x70000) or ((changed shl 6) and 0x1c00000),
                        257
                    )
                }
                // These close the input box groups and node, the outer content groups, then the
                // column node and the two groups opened before it. This mirrors the start calls
                // above.
                current.endGroup()
                current.endGroup()
                current.endNode()
                current.endGroup()
                current.endGroup()
                current.endGroup()
                current.endGroup()
                current.endNode()
                current.endGroup()
                current.endGroup()
            }
            // Returns a scope only when something read here needs a rerun. A null scope registers
            // nothing.
            val scope = current.endRestartableGroup()
            // The rerun passes loading rather than initialLoading and sets the lowest bit of
            // changed. All other arguments go through unchanged.
            if (scope != null) {
                // Re-run this content with the same arguments when the scope is recomposed
                scope.onRecompose { recomposer: UiComposer, _: Int ->
                    Content(
                        reverseContent, contentOwner, timelineLayout, timelineUiState, streamState, loading,
                        contentState, currentTimelineIndex, sendComment, trackTimeSpent,
                        trackMultichoiceTimeSpent, trackWordCloudTimeSpent, trackWordCloudWordSent,
                        trackWordCloudCommentClicked, openLink, shadowColor, highContrastBackground,
                        showScrollIcon, recomposer, changed or 1, changed1, defaults
                    )
                }
            }
        }
    }
}

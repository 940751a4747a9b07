/*
 * Builds the home feed screen as a chain of nested composable lambdas, each of which either skips
 * when the composer reports nothing changed or composes the next one. OnCreateViewContent gets a
 * BlocksListStateHolder through a factory over the fragment's navDoc and hands it, with the JSON
 * node and the fragment, to HomeFeedScaffold. The scaffold supplies a themed top bar and
 * background and wraps HomeFeedScaffoldBody. That body sets up pull-to-refresh from the view
 * model's state and reaches the fragment's HomeFeedContent through HomeFeedRefreshContent. The
 * same holder instance goes down every level, so the top bar, the refresh toggle and the content
 * share its state.
 */
package com.prirero.android.homefeed

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import androidx.compose.foundation.layout.PaddingValues
import kotlin.jvm.internal.Intrinsics
import o.AudioAttributesImplBaseParcelizer
import o.`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.`PinnableParentKt$ModifierLocalPinnableParent$1`
import o.`RumMonitor$Builder`
import o.`RumMonitor$DefaultImpls`
import o.`ScrollableKt$ModifierLocalScrollableContainer$1`
import o.`ScrollingLogic$onDragStopped$1`
import o.`TextFieldKeyInput$process$2$4`
import o.`VectorConvertersKt$DpOffsetToVector$1`
import o.getChangePayload

/**
 * Entry lambda for the fragment's composed view; it keeps the fragment and the JSON node only to
 * pass them into the scaffold it creates on each composition that is not skipped.
 */
internal class OnCreateViewContent(
    private val fragment: HomeFeedComposeFragment,
    private val node: JsonNode,
) : Function2<`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int, Unit> {

    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace branch runs only while tracing is in progress and does not change what
            // gets composed.
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:106)",
                    ""
                )
            }
            // The factory is handed over instead of a built holder, so a holder is created only
            // when that call invokes it; the holder returned is the one shared with the scaffold
            // and everything below it.
            val holder: HomeFeedComposeFragment.BlocksListStateHolder =
                `PinnableParentKt$ModifierLocalPinnableParent$1`.RemoteActionCompatParcelizer(
                    arrayOf<Any?>(), null, null, BlocksListStateHolderFactory(fragment), composer, 8, 6
                )
            // The scaffold lambda is wrapped with the composer and a fixed key before being passed
            // on, and it captures the same node, holder and fragment this method received.
            `ScrollableKt$ModifierLocalScrollableContainer$1`.write(
                null, null, null,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer, 1988694631, HomeFeedScaffold(node, holder, fragment)
                ),
                composer, 3072, 7
            )
        }
    }
}

/**
 * Builds a BlocksListStateHolder from the fragment's navDoc, read at the moment invoke runs rather
 * than when the factory is constructed.
 */
private class BlocksListStateHolderFactory(
    private val fragment: HomeFeedComposeFragment,
) : Function0<HomeFeedComposeFragment.BlocksListStateHolder> {

    override fun invoke(): HomeFeedComposeFragment.BlocksListStateHolder =
        HomeFeedComposeFragment.BlocksListStateHolder(fragment.navDoc)
}

/**
 * Second level: supplies the top bar, the background color and the body of the screen.
 */
private class HomeFeedScaffold(
    private val node: JsonNode,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment,
) : Function2<`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int, Unit> {

    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:108)",
                    ""
                )
            }
            // The top bar gets the same holder and fragment as the body, so both act on one state
            // holder.
            val topBar = AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                composer, 1118172463, ThemeBarContentLambda(holder, fragment)
            )
            // Themer resolves the color from this node under the view key, with
            // ContrastModeColor.Background4 passed as the default.
            val backgroundColor: Int = Themer.backgroundColorOrDefault("view", node, ContrastModeColor.Background4)
            // Shifting by 32 drops the high half filled in by the Int to ULong conversion, so a
            // negative color such as 0xFF112233 becomes 0xFF11223300000000 and its sign extension
            // does not leak into the result.
            `ScrollingLogic$onDragStopped$1`.AudioAttributesCompatParcelizer(
                null, null, null, null, null, topBar, 0,
                false, null, false, null, 0.0f, 0L, 0L, 0L,
                // ARGB color packed into the upper 32 bits
                `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(backgroundColor.toULong() shl 32), 0L,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer, 835143077, HomeFeedScaffoldBody(fragment, holder)
                ),
                composer, 196608, 12582912, 98271
            )
        }
    }
}

/**
 * Third level: receives the scaffold's content padding and wraps the feed in pull-to-refresh.
 */
private class HomeFeedScaffoldBody(
    private val fragment: HomeFeedComposeFragment,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : Function3<PaddingValues, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        // The mask 0x51 differs from the other levels' 0xb because this lambda also takes a
        // padding argument whose change bits are part of the skip test.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:133)",
                    ""
                )
            }
            // The view state is read once per composition and given to both the refresh state and
            // the content, so both work from the same object.
            val viewState: `RumMonitor$DefaultImpls` = fragment.viewModel.viewState()
            // Built from viewState.refreshing, so the refresh indicator tracks the view model's
            // refreshing flag.
            val refreshState = getChangePayload.AudioAttributesCompatParcelizer(viewState.refreshing, composer)
            // Pull-to-refresh can be switched off through the holder, the same instance the top
            // bar and content hold.
            val refreshEnabled = holder.swipeRefreshEnabled
            // Only the second of the four offsets is set, to 56; the other three are zero.
            val indicatorPadding = `VectorConvertersKt$DpOffsetToVector$1`.write(
                0.0f, `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(56.0f), 0.0f, 0.0f, 13
            )
            // The refresh callback captures the holder and the fragment, so a pull acts on the
            // same holder that the content renders.
            val onRefresh = `HomeFeedComposeFragment$onCreateView$1$1$1$1$2$1`(holder, fragment)
            getChangePayload.IconCompatParcelizer(
                refreshState, onRefresh, null, refreshEnabled, 0.0f, null, indicatorPadding,
                `RumMonitor$Builder`.AudioAttributesCompatParcelizer(), false,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer, -432228420, HomeFeedRefreshContent(fragment, viewState, holder)
                ),
                composer, 819462144, 308
            )
        }
    }
}

/**
 * Innermost level: passes the view state and holder to the fragment's HomeFeedContent.
 */
private class HomeFeedRefreshContent(
    private val fragment: HomeFeedComposeFragment,
    private val viewState: `RumMonitor$DefaultImpls`,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
) : Function2<`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int, Unit> {

    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.HomeFeedComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeFeedComposeFragment.kt:153)",
                    ""
                )
            }
            fragment.HomeFeedContent(viewState, holder, composer, 584)
        }
    }
}

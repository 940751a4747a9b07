/*
 * Composes one pass of a menu body from the rows state, a list state named quest and the owning
 * fragment. The pass shows a progress indicator while rows are loading and the row list whenever
 * rows are present. It then takes one of two branches. While syncing, it remembers a task keyed on
 * quest, runs it through an effect, and builds a centred card with a spinner and a translated
 * label. Otherwise it remembers and runs a different task keyed the same way. Every start of a
 * group or node is closed in strict reverse order, so any edit must keep the start and end calls
 * balanced.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.prirero.android.spotmanmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState as QuestionSubmitter
import androidx.compose.runtime.State as ObservableState
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.spotmanmenu.rows.Row
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import o.AlignmentSpec
import o.ArrangementSpec
import o.BackgroundModifiers
import o.BoxPolicies
import o.ColorPacker
import o.ColumnPolicies
import o.CompositionTracing
import o.DensityInfo
import o.DpUnits
import o.ModifierChain
import o.ModifierMaterializer
import o.NodeApplier
import o.NodeUpdater
import o.OffsetConverter
import o.`PaddingKt$padding$$inlined$debugInspectorInfo$1`
import o.ProgressIndicators
import o.RemoteActionCompatParcelizer
import o.RoundedShapes
import o.SyncedRows as RowsResult
import o.Empty
import o.defaultForeground
import o.defaultValue
import o.fillMaxSize
import o.pack
import o.ShadowDefaults
import o.ShadowModifiers
import o.ShapeSpec
import o.SizeConverter
import o.SlotWrapper
import o.TextStyler
import o.UiComposer
import o.UiLocals
import o.UiNode
import o.ViewSettings

/**
 * Two-argument lambda holding everything the body reads: the fragment for its helpers and
 * composables, quest as the key for remembered tasks, and rows as observable state whose value is
 * read several times per pass.
 */
internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val quest: QuestionSubmitter,
    private val rows: ObservableState<RowsResult<List<Row>>>
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Casts p1 to the composer and p2 to a number of change bits, then either emits the whole tree
     * or skips it.
     */
    override fun invoke(p1: Any?, p2: Any?) {

                val composer = p1 as UiComposer

                val p3 = (p2 as Number).toInt()
                // Bits 0, 1 and 3 of p3 are masked. Work is skipped only when the result is
                // exactly 2 and the composer reports skipping. For example, p3 = 2 gives 2 and
                // 0b1011 = 2, which skips when skipping is true. p3 = 3 gives 3, so the body
                // composes.
                if (p3 and 0b1011 != 0b0010 || !composer.skipping) {
                    // Composition tracing hook
                    val tracer = CompositionTracing.tracer
                    // The tracing call runs only when a tracer exists and reports a trace in
                    // progress.
                    if (tracer != null && tracer.isTraceInProgress()) {
                        Intrinsics.checkNotNullParameter("com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:166)", "")
                    }
                    // This group is opened and closed whether or not loading is true, so the group
                    // structure stays the same on every pass and only its contents change.
                    composer.startReplaceableGroup(1067397845)
                    if (rows.value.loading) {
                        // Loading does not hide the list, so the indicator and the list can be
                        // composed in the same pass.
                        fragment.CenteredProgressIndicator(composer, 8)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1067398005)
                    // Nothing is drawn for the list while rows is null; the ready and data-loading
                    // flags are read from the same state value in this pass.
                    rows.value.rows?.let {
                        // The list gets the non-null rows, quest, and the ready and dataLoading
                        // flags, plus the fixed int 32776.
                        fragment.SpotManList(
                            it,
                            quest, rows.value.ready, rows.value.dataLoading,
                            composer, 32776
                        )
                    }
                    composer.endReplaceableGroup()
                    // The two branches use different group keys, so a change in syncing replaces
                    // the whole branch group instead of updating it in place.
                    if (rows.value.syncing) {
                        composer.startReplaceableGroup(1067398188)
                        // Remembered coroutine body, recreated when quest changes
                        composer.startReplaceableGroup(1157296644)
                        // Remember pattern: a new task is built when quest changed since the last
                        // pass or when nothing has been stored yet, which shows up as the
                        // UiComposer.Empty sentinel. Otherwise the stored task is reused.
                        val invalid = composer.changed(quest)
                        var task = composer.rememberedValue()
                        if (invalid || task === UiComposer.Empty) {
                            task = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x2x1(quest)
                            composer.updateRememberedValue(task)
                        }
                        composer.endReplaceableGroup()
                        // A keyed effect runs the block once while this branch stays composed and
                        // cancels it when the branch leaves the composition.
                        `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(quest, task as suspend (CoroutineScope) -> Unit, composer, 64)

                        // Full-size box centring a card with a spinner and the syncing label
                        val boxAlignment = AlignmentSpec.Presets.center()
                        // The box fills the available size with no other modifiers, so the card
                        // centres in the whole area.
                        val boxModifier = SizeConverter.fillMaxSize(ModifierChain.Empty)
                        composer.startReplaceableGroup(733328855)
                        // The measure policy centres children and is remembered through the
                        // composer, with false passed as its second argument.
                        val boxPolicy = BoxPolicies.rememberBoxPolicy(boxAlignment, false, composer, 6)
                        composer.startReplaceableGroup(-1323940314)
                        // Density, layout direction and view settings are read from composition
                        // locals on each pass, so the node picks up changes to them.
                        val boxDensity = composer.consume(UiLocals.localDensity()) as DensityInfo
                        val boxDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                        val boxViewSettings = composer.consume(UiLocals.localViewConfiguration()) as ViewSettings
                        val boxFactory = UiNode.Constructor
                        val boxContent = ModifierMaterializer.materializerOf(boxModifier)
                        // Nodes can only be emitted into a NodeApplier. Any other applier fails
                        // here with IllegalStateException.
                        if (composer.applier !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        composer.startReusableNode()
                        // While inserting, a fresh node is created from the factory. On
                        // recomposition the existing node at this slot is reused instead.
                        if (composer.inserting) {
                            composer.createNode(boxFactory)
                        } else {
                            composer.useNode()
                        }
                        // Reuse is switched off while the four properties are written to the node,
                        // then switched back on.
                        composer.disableReusing()
                        NodeUpdater.set(composer, boxPolicy, UiNode.SetMeasurePolicy)
                        NodeUpdater.set(composer, boxDensity, UiNode.SetDensity)
                        NodeUpdater.set(composer, boxDirection, UiNode.SetLayoutDirection)
                        NodeUpdater.set(composer, boxViewSettings, UiNode.SetViewConfiguration)
                        composer.enableReusing()
                        // Applies the materialized box modifier to the node before its children
                        // are composed.
                        boxContent.invoke(SlotWrapper(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-2137368960)

                        val verticalArrangement = ArrangementSpec.center()
                        val horizontalAlignment = AlignmentSpec.Presets.centerHorizontally()
                        // The shadow uses 8 dp and an 8 dp rounded shape, and both colour
                        // arguments come from ShadowDefaults.color().
                        val shadowed = ShadowModifiers.shadow(
                            ModifierChain.Empty,
                            DpUnits.dp(8.0f),
                            RoundedShapes.rounded(DpUnits.dp(8.0f)) as ShapeSpec,
                            false, ShadowDefaults.color(),
                            ShadowDefaults.color()
                        )
                        // Outside the default appearance, the Background2 colour int is widened
                        // and shifted into the upper 32 bits before packing. For example, 0x10
                        // becomes 0x10_0000_0000. In the default appearance,
                        // ColorPacker.defaultValue() is used.
                        val cardColor: Long = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            ColorPacker.pack(fragment.contrastModeHelper.colorFor(ContrastModeColor.Background2).toLong() shl 32)
                        } else {
                            ColorPacker.defaultValue()
                        }
                        // The chain order is shadow, then background with the same 8 dp shape,
                        // then 24 dp padding. The padding is therefore added last, after the
                        // background.
                        val cardModifier = OffsetConverter.padding(
                            BackgroundModifiers.background(
                                shadowed,
                                cardColor,
                                RoundedShapes.rounded(DpUnits.dp(8.0f)) as ShapeSpec
                            ),
                            DpUnits.dp(24.0f)
                        )
                        composer.startReplaceableGroup(-483455358)
                        // The column arranges its children centred vertically and centres them
                        // horizontally.
                        val columnPolicy = ColumnPolicies.columnPolicy(
                            verticalArrangement as Arrangement.Vertical,
                            horizontalAlignment, composer, 54
                        )
                        composer.startReplaceableGroup(-1323940314)
                        val columnDensity = composer.consume(UiLocals.localDensity()) as DensityInfo
                        val columnDirection = composer.consume(UiLocals.localLayoutDirection()) as LayoutDirection
                        val columnViewSettings = composer.consume(UiLocals.localViewConfiguration()) as ViewSettings
                        val columnFactory = UiNode.Constructor
                        // The column's own modifier is the card chain, so the column node is the
                        // shadowed, coloured card.
                        val columnContent = ModifierMaterializer.materializerOf(cardModifier)
                        if (composer.applier !is NodeApplier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(columnFactory)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        NodeUpdater.set(composer, columnPolicy, UiNode.SetMeasurePolicy)
                        NodeUpdater.set(composer, columnDensity, UiNode.SetDensity)
                        NodeUpdater.set(composer, columnDirection, UiNode.SetLayoutDirection)
                        NodeUpdater.set(composer, columnViewSettings, UiNode.SetViewConfiguration)
                        composer.enableReusing()
                        columnContent.invoke(SlotWrapper(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-1163856341)

                        // Themer.getColorPrimary() is read on every pass that takes the syncing
                        // branch.
                        val primaryColor: Int = Themer.getColorPrimary()
                        // The spinner colour comes from Themer.getColorPrimary(), packed the same way as
                        // the contrast colours, with a stroke width of 0.
                        ProgressIndicators.circular(
                            null,
                            ColorPacker.pack(primaryColor.toLong() shl 32), 0.0f, composer, 0, 5
                        )
                        // The label text is looked up through the fragment's trHelper with the key
                        // sync.syncing.
                        val syncingText = fragment.trHelper.get("sync.syncing")
                        // Mirrors the card colour choice, using Foreground1 outside the default
                        // appearance and ColorPacker.defaultForeground() otherwise.
                        val textColor: Long = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            ColorPacker.pack(fragment.contrastModeHelper.colorFor(ContrastModeColor.Foreground1).toLong() shl 32)
                        } else {
                            ColorPacker.defaultForeground()
                        }
                        // The label gets 16 dp as the second padding value, and the other explicit
                        // values are 0. Most remaining text style arguments are left at zero or
                        // null.
                        TextStyler.text(
                            syncingText,
                            OffsetConverter.paddingWithDefaults(
                                ModifierChain.Empty,
                                0.0f, DpUnits.dp(16.0f), 0.0f,
                                0.0f, 13
                            ), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 48, 0,
                            65528
                        )
                        // These two ends close the column content groups opened just after the
                        // column node was set up.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // Closes the column node. The next two ends close the column's locals
                        // group and its policy group.
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // These two ends close the box content groups, and the box node is closed
                        // right after them.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        // These three ends close the box's locals group, the box policy group and
                        // the syncing branch group, in that order.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else {
                        // The non-syncing branch draws nothing. It only remembers and runs its
                        // task, which is also rebuilt when quest changes or nothing is stored yet.
                        composer.startReplaceableGroup(1067400467)
                        composer.startReplaceableGroup(1157296644)
                        val invalid = composer.changed(quest)
                        var task = composer.rememberedValue()
                        if (invalid || task === UiComposer.Empty) {
                            task = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3x4x1(quest)
                            composer.updateRememberedValue(task)
                        }
                        composer.endReplaceableGroup()
                        // This mirrors the syncing branch: the same remember pattern and keyed
                        // effect with a different task class.
                        `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(quest, task as suspend (CoroutineScope) -> Unit, composer, 64)
                        composer.endReplaceableGroup()
                    }
                } else {
                    // Skipping reuses everything already composed in this group without reading
                    // rows again.
                    composer.skipToGroupEnd()
                }
            }
}

/*
 * Builds a horizontal Compose row of moderator action buttons from an ActionState. Each item
 * becomes a clickable, rounded, weighted box that holds a 16 dp icon and a text label.
 * ModeratorRow lays out a top-padded Row node and calls ModeratorButtonComposable once per item,
 * passing the state's label and the shared click callback. Both functions emit their layout node
 * in the same order: open the groups, create or reuse the node, set its measure policy and
 * composition locals, materialize the modifier, then close the groups in reverse. When the
 * composer returns a restart scope, each function registers a lambda that calls itself again with
 * the same arguments.
 */
package o

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration

/**
 * Exposes a TaskTrackingStrategy as a Java field, and the composables in the companion object
 * never read it.
 */
class ModeratorButtonKt(
    @JvmField val trackingStrategy: TaskTrackingStrategy
) : Runnable {
    override fun run() {
        Collections.emptyList<Any>()
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach both composables as static methods of
         * ModeratorButtonKt.
         */
        @JvmStatic
        fun ModeratorRow(
            currentAction: ActionState,
            onActionClick: (String, AppScriptInfo) -> Unit,
            composer: Composer?,
            i: Int
        ) {
            // This restart group stays open until the endRestartGroup call at the end of the
            // function, and everything emitted here is nested inside it.
            val composer: Composer = composer!!.startRestartGroup(804850667)
            val tracer = ComposerKt.compositionTracer
            // The call-site string is only checked while a composition trace is in progress.
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.composables.ModeratorRow (ModeratorButton.kt:20)",
                    ""
                )
            }
            // Only the second of the four padding values is 16 dp, and the other three are 0.
            val paddedModifier: Modifier =
                PaddingKt.paddingDefault(
                    Modifier.Empty,
                    0.0f,
                    FractionProvider.getDp(16.0f),
                    0.0f,
                    0.0f,
                    13
                )
            composer.startReplaceableGroup(693286680)
            // Children are placed from the start edge and aligned to the top. The policy is built
            // before the node exists so it can be set on the node below.
            val rowMeasurePolicy: MeasurePolicy =
                RowKt.rowMeasurePolicy(Arrangement.start(), Alignment.Defaults.top(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read at this point in the tree
            // so the node receives the values in effect for this call.
            val density: Density = composer.consume(CompositionLocalsKt.localDensity()) as Density
            val layoutDirection: LayoutDirection =
                composer.consume(CompositionLocalsKt.localLayoutDirection()) as LayoutDirection
            val viewConfiguration: ViewConfiguration =
                composer.consume(CompositionLocalsKt.localViewConfiguration()) as ViewConfiguration
            val function0: () -> ComposeUiNode = ComposeUiNode.Setters.factory()
            val materialize: (SlotWrapper<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.materializerOf(paddedModifier)

            // applier 검증
            check(composer.applier is Applier) { "Invalid applier" }
            composer.startNode()

            // On the first composition of this spot a new node is built from the factory. On later
            // passes the node already in the slot table is reused.
            if (composer.inserting) {
                composer.createNode(function0)
            } else {
                composer.useNode()
            }

            // Update 함수들
            Updater.set(composer, rowMeasurePolicy, ComposeUiNode.Setters.setMeasurePolicy())
            Updater.set(composer, density, ComposeUiNode.Setters.setDensity())
            Updater.set(composer, layoutDirection, ComposeUiNode.Setters.setLayoutDirection())
            Updater.set(composer, viewConfiguration, ComposeUiNode.Setters.setViewConfiguration())

            composer.endBlock()

            // The modifier is materialized only after the node's policy and locals are set,
            // through a wrapper around the same composer.
            materialize.invoke(SlotWrapper(composer), composer, 0)

            // 내부 그룹 시작
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            val rowScope: RowScope = RowScopeInstance.INSTANCE as RowScope
            val actions: List<ActionItem> = currentAction.items
            // Buttons are emitted in list order. An empty items list leaves an empty, top-padded
            // row.
            for (actionItem in actions) {
                // The last argument keeps only the bits of i that fall in 0x1c00 after a six-bit
                // left shift, and it always has 0x206 set. For example, i = 64 shifts to 4096, and
                // 4096 & 0x1c00 = 0x1000, which gives 0x1206.
                ModeratorButtonComposable(
                    rowScope,
                    currentAction.label,
                    actionItem,
                    onActionClick,
                    composer,
                    i shl 6 and 0x1c00 or 0x206
                )
            }

            // 내부 그룹 종료
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The node closes after the two inner groups and before the two outer groups that were
            // opened ahead of it.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // endRestartGroup()의 결과가 null이 아닌 경우에만 다시 호출할 블록 등록
            val scopeUpdateScope: ScopeUpdateScope? = composer.endRestartGroup()
            // The lambda reruns ModeratorRow with the captured state and callback, and with bit 0
            // of i set. For example, i = 6 becomes 7.
            scopeUpdateScope?.updateScope { p1, _ ->
                val composer2: Composer = p1 as Composer
                ModeratorRow(
                    currentAction,
                    onActionClick,
                    composer2,
                    i or 1
                )
            }
        }

        /**
         * Draws one action as a centered row holding the icon followed by the label. A click calls
         * onActionClick with the row-wide label and this item's info.
         */
        @JvmStatic
        fun ModeratorButtonComposable(
            rowScope: RowScope,
            label: String,
            actionItem: ActionItem,
            onActionClick: (String, AppScriptInfo) -> Unit,
            composer: Composer?,
            i: Int
        ) {
            val composer: Composer = composer!!.startRestartGroup(1088938822)
            val tracer = ComposerKt.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.composables.ModeratorButtonComposable (ModeratorButton.kt:33)",
                    ""
                )
            }

            // Icon and label are centered both vertically and horizontally inside the button.
            val verticalAlignment: Alignment.Vertical = Alignment.Defaults.centerVertically()
            val horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.center()

            // The click lambda captures label and actionItem, so each button reports its own
            // item's info along with the label shared by the whole row.
            val clickableModifier: Modifier = ClickableKt.clickable(
                Modifier.Empty,
                false,
                null,
                null,
                { onActionClick(label, actionItem.info) },
                7
            )
            // 활성화된 항목은 배경색을 칠하고, 아니면 기본 색을 사용
            val backgroundColor: Long = if (actionItem.enabled) {
                // For enabled items, the constant's low 32 bits are moved into the upper half of a
                // 64-bit value, and that value is passed to Colors.color.
                Colors.color((4294111986L.toULong() and 0xffffffffuL) shl 32)
            } else {
                Colors.disabledColor()
            }
            // The background is layered on the clickable modifier and the 8 dp padding comes after
            // it, so the rounded fill also covers the padded area. weight(1f, true) from the
            // parent RowScope gives every button an equal share of the row's width.
            val adjustedLabelModifier: Modifier = with(rowScope) { PaddingKt.padding(
                    BackgroundKt.background(clickableModifier, backgroundColor, ShapesKt.roundedShape()),
                    FractionProvider.getDp(8.0f)
                ).weight(1.0f, true) }

            composer.startReplaceableGroup(693286680)
            // This row centers its children, unlike the parent row, which places them at the start
            // and aligns them to the top.
            val rowMeasurePolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
                horizontalArrangement as Arrangement.Horizontal,
                verticalAlignment,
                composer,
                54
            )
            composer.startReplaceableGroup(-1323940314)
            val density: Density = composer.consume(CompositionLocalsKt.localDensity()) as Density
            val layoutDirection: LayoutDirection =
                composer.consume(CompositionLocalsKt.localLayoutDirection()) as LayoutDirection
            val viewConfiguration: ViewConfiguration =
                composer.consume(CompositionLocalsKt.localViewConfiguration()) as ViewConfiguration

            val function0: () -> ComposeUiNode = ComposeUiNode.Setters.factory()

            val materialize: (SlotWrapper<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.materializerOf(adjustedLabelModifier)

            // applier 검증
            check(composer.applier is Applier) { "Invalid applier" }
            composer.startNode()

            if (composer.inserting) {
                composer.createNode(function0)
            } else {
                composer.useNode()
            }

            // Update 함수들 (Measure policy와 CompositionLocal 값을 노드에 반영)
            Updater.set(composer, rowMeasurePolicy, ComposeUiNode.Setters.setMeasurePolicy())
            Updater.set(composer, density, ComposeUiNode.Setters.setDensity())
            Updater.set(composer, layoutDirection, ComposeUiNode.Setters.setLayoutDirection())
            Updater.set(composer, viewConfiguration, ComposeUiNode.Setters.setViewConfiguration())

            composer.endBlock()

            materialize.invoke(SlotWrapper(composer), composer, 0)

            // 내부 그룹 시작
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            // The item's icon reference is turned into a URL string before the painter is created.
            val iconUrl: String = ImageUrls.resolve(actionItem.icon, null, false, 6, null)

            // The painter request gets its own replaceable group, separate from the layout groups
            // around it, and that group closes before the image is drawn.
            composer.startReplaceableGroup(1998134191)
            val materialize2: ImagePainter = ImagePainterKt.rememberPainter(
                iconUrl,
                composer
            )
            composer.endReplaceableGroup()

            // 아이콘 이미지 렌더링 (16.dp 크기)
            ImageKt.image(
                materialize2 as Painter,
                null,
                SizeModifiersKt.size(
                    Modifier.Empty,
                    FractionProvider.getDp(16.0f)
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )

            // actionItem.label을 사용하여 라벨 텍스트 렌더링
            ClickableTextRendererHelper.render(
                actionItem.label ?: "",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                0,
                0,
                65534
            )

            // These closing calls must match the four replaceable starts and the node in reverse
            // order, as in ModeratorRow.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The node closes only after both inner groups have closed, and the two outer groups
            // opened before the node close after it.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // endRestartGroup()의 결과가 null이 아닌 경우에만 다시 호출할 블록 등록
            val scopeUpdateScope: ScopeUpdateScope? = composer.endRestartGroup()
            // Reruns this function with the same row scope, label, item and callback, and with bit
            // 0 of i set. For example, i = 0x206 becomes 0x207.
            scopeUpdateScope?.updateScope { p1, _ ->
                val composer2: Composer = p1 as Composer
                ModeratorButtonComposable(
                    rowScope,
                    label,
                    actionItem,
                    onActionClick,
                    composer2,
                    i or 1
                )
            }
        }
    }
}

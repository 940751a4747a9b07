/*
 * Composes a clickable horizontal row holding an optional 12 dp icon and an optional text of size
 * 12, and passes the row's action and script info to a callback when the row is clicked. The
 * companion function emits the layout node step by step. It opens nested composer groups and
 * creates or reuses the node, then pushes the measure policy and environment values onto it. After
 * emitting the children it closes every group in reverse order and registers itself for
 * recomposition.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo
import java.util.ArrayList
import kotlin.jvm.internal.Intrinsics
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.platform.ViewConfiguration

/**
 * Keeps the host and path as public fields; run builds an empty list and returns.
 */
class SupplementaryRowRunnable(
    @JvmField val host: TaskHost,
    @JvmField val path: String?
) : Runnable {

    override fun run() {
        ArrayList<Any?>(0)
    }

    companion object {
        /**
         * Lays out a clickable row with an optional icon and an optional text.
         * Clicking the row passes the row's action and script info to [onClick].
         */
        @JvmStatic
        fun toComposable(
            row: SupplementaryRowItem,
            onClick: (String, AppScriptInfo) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // This group is closed by endRestartGroup, whose returned scope lets the runtime
            // re-run this function alone.
            val rowComposer = composer.startRestartGroup(1625921657)
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.homefeed.composables.toComposable (SupplementaryRow.kt:20)",
                    ""
                )
            }
            val verticalAlignment = Alignment.Defaults.centerVertically()
            val bottomPadding = Dp(12.0f)
            val startPadding = Dp(16.0f)
            val endPadding = Dp(16.0f)
            // The row has 16 dp of horizontal padding and 12 dp at the bottom, and the whole
            // padded area responds to clicks.
            val rowModifier = Clickable.clickable(
                Padding.padding(Modifier.EMPTY, startPadding, 0.0f, endPadding, bottomPadding, 2),
                false, null, null,
                { onClick(row.action, row.appScriptInfo) },
                7
            )
            rowComposer.startReplaceableGroup(693286680)
            val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(
                Arrangement.start(),
                verticalAlignment, rowComposer, 48
            )
            rowComposer.startReplaceableGroup(-1323940314)
            // Density, layout direction and view configuration are read here and written onto the
            // node further down, so the row measures with the current screen settings.
            val density = rowComposer.consume(CompositionLocals.localDensity()) as Density
            val layoutDirection = rowComposer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = rowComposer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
            val nodeConstructor = UiNode.Operations.nodeConstructor()
            val content = LayoutMaterializer.materializerOf(rowModifier)
            // Fails with IllegalStateException before any node is emitted if the composer's
            // applier is of another type.
            check(rowComposer.currentApplier() is Applier) { "Invalid applier" }
            rowComposer.startReusableNode()
            // On first composition a new node is built; on later passes the node already in the
            // slot table is reused.
            if (rowComposer.isInserting()) {
                rowComposer.createNode(nodeConstructor)
            } else {
                rowComposer.useNode()
            }
            rowComposer.disableReusing()
            Updater.set(rowComposer, measurePolicy, UiNode.Operations.measurePolicySetter())
            Updater.set(rowComposer, density, UiNode.Operations.densitySetter())
            Updater.set(rowComposer, layoutDirection, UiNode.Operations.layoutDirectionSetter())
            Updater.set(rowComposer, viewConfiguration, UiNode.Operations.viewConfigurationSetter())
            rowComposer.enableReusing()
            // Applies the materialized modifier to the node before the children are emitted.
            content.invoke(SkippableUpdater(rowComposer), rowComposer, 0)
            rowComposer.startReplaceableGroup(2058660585)
            rowComposer.startReplaceableGroup(-678309503)
            var iconUrl: String? = row.iconUrl
            // An empty URL is treated like null, so for "" no image is requested and the icon is
            // skipped.
            if (iconUrl.isNullOrEmpty()) {
                iconUrl = null
            }
            rowComposer.startReplaceableGroup(-802495341)
            if (iconUrl != null) {
                val resolvedUrl = ImageUrls.resolveUrl(iconUrl, null, false, 6, null)
                // Wrapping the remembered painter in its own group keeps its slot stable whether
                // or not the icon branch runs.
                rowComposer.startReplaceableGroup(1998134191)
                val painter = ImagePainters.rememberImagePainter(resolvedUrl, rowComposer)
                rowComposer.endReplaceableGroup()
                Images.image(
                    painter as Painter,
                    null,
                    Sizing.size(Modifier.EMPTY, Dp(12.0f), Dp(12.0f)),
                    null, null,
                    0.0f, null, rowComposer, 432, 120
                )
            }
            rowComposer.endReplaceableGroup()
            val text = row.text
            // The text is drawn only when it is non-null and non-empty; its 4 dp start padding
            // leaves a gap after the icon.
            if (!text.isNullOrEmpty()) {
                Texts.text(
                    text,
                    Padding.padding(Modifier.EMPTY, Dp(4.0f), 0.0f, 0.0f, 0.0f, 14),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    TextStyle(
                        RowColors.textColor(),
                        // 12 in the low bits, unit flag in the high bits
                        TextUnits.pack(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL)),
                        null, null, null, null, null, 0L, null, null, null,
                        0L, null, null, null, null, 0L, null, 262140
                    ),
                    rowComposer, 48, 0, 32764
                )
            }
            // These ends close, in reverse order, the groups and node opened above; dropping or
            // reordering one leaves the composer's groups unbalanced.
            rowComposer.endReplaceableGroup()
            rowComposer.endReplaceableGroup()
            rowComposer.endNode()
            rowComposer.endReplaceableGroup()
            rowComposer.endReplaceableGroup()
            val scope = rowComposer.endRestartGroup()
            // The scope is null when nothing in this group can trigger recomposition; otherwise it
            // re-invokes this function with the lowest bit of changed set.
            scope?.updateScope { nextComposer: Composer, _: Any? ->
                toComposable(row, onClick, nextComposer, changed or 1)
            }
        }
    }
}

/*
 * Composes one diagnostics section as a column node: a bold, accent-coloured header, then each of
 * the section's rows with a divider before every row. The column is built by hand through the
 * composer. It opens groups, creates or reuses the node, and sets the node's measure policy and
 * its density, layout direction and view configuration read from composition locals. The groups
 * then close in reverse order. The content of each row is handed to the renderer's toComposable
 * together with the section config.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration

class DiagnosticsSectionContent(
    private val section: DiagnosticsSectionModel,
    private val renderer: DiagnosticsRenderer,
    private val config: DiagnosticsConfig,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Example: flags 2 gives 2 and 11 equal to 2, so the section is skipped while the composer
        // is skipping; flags 0 gives 0, so it recomposes.
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerTracing.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.DiagnosticsSectionView.<anonymous> (DiagnosticsActivity.kt:81)",
                    ""
                )
            }
            // The column fills the available width and has 16 dp of padding, with the padding
            // applied first.
            val columnModifier = LayoutModifiers.fillMaxWidth(
                PaddingModifiers.padding(Modifier.EMPTY, Dp(16.0f))
            )
            // Column layout node
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnLayout.columnMeasurePolicy(
                Arrangement.top(),
                Alignment.Companion.start(),
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.localDensity()) as Density
            val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
            val factory = UiNode.factory()
            val materializer = Materializers.materializerOf(columnModifier)
            // Creating the node needs the composer's applier to be an Applier; otherwise composing
            // fails with an IllegalStateException.
            if (composer.applier !is Applier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the node already in
            // place is used.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The four Updater.set calls run with reusing disabled, and reusing is turned back on
            // right after them.
            composer.disableReusing()
            Intrinsics.checkNotNullParameter(composer, "")
            Updater.set(composer, measurePolicy, UiNode.measurePolicySetter())
            Updater.set(composer, density, UiNode.densitySetter())
            Updater.set(composer, layoutDirection, UiNode.layoutDirectionSetter())
            Updater.set(composer, viewConfiguration, UiNode.viewConfigurationSetter())
            composer.enableReusing()
            Intrinsics.checkNotNullParameter(composer, "")
            materializer.invoke(SlotWrapper<UiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // Title
            val title = section.header
            val titleColorValue: Int = Themer.getAccentColor()
            // The accent colour Int goes into the upper 32 bits of the long: 0xFF0000FF becomes
            // 0xFF0000FF00000000, and the sign extension from toULong is shifted out.
            val titleColor = Color.fromBits((titleColorValue.toULong() shl 32).toLong())
            val titleModifier = PaddingModifiers.paddingWithDefaults(
                Modifier.EMPTY, 0.0f, 0.0f, 0.0f, Dp(16.0f), 7
            )
            TextComponents.text(
                title, titleModifier, titleColor, 0L, null, FontWeight.bold(), null, 0L, null, null,
                0L, 0, false, 0, null, null,
                composer, 196656, 0, 65496
            )
            // Rows
            section.rows.map { row ->
                Dividers.divider(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                // Only the 896 bits of the section's changed flags are passed on, with 64 added:
                // 1023 gives 896 or 64, which is 960.
                DiagnosticsRenderer.toComposable(renderer, row, config, composer, (changedFlags and 896) or 64)
            }
            // Groups close in reverse order of opening: first the two inner groups, then the node,
            // then the two groups opened before it.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

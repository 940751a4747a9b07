/*
 * Emits one layout node whose children are placed by FlowRowPolicy, from the restartable FlowRow
 * in the companion. FlowRow folds the changed and defaultIndex bit masks into i to decide whether
 * it may skip, and fills in a default modifier. It then creates or reuses the node, sets its
 * measure policy, density, layout direction and view configuration, and runs the modifier content
 * and then the caller's content inside it. Each start call on the composer is closed by a matching
 * end in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package o

import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration

public class FlowRowHost(@JvmField public val connectivity: ConnectivitySource) : Runnable {

    public companion object {
        @JvmStatic
        public fun FlowRow(
            modifier: ContentOwner?,
            content: Function2<Composer, Int, Unit>,
            composer: Composer,
            changed: Int,
            defaultIndex: Int
        ) {
            var modifier = modifier
            var i: Int
            var i2: Int
            val startRestartGroup: Composer = composer.startRestartGroup(-618517692)
            // bit 0 of defaultIndex: the caller left out the modifier
            val buildErrorMessage = defaultIndex and 1
            if (buildErrorMessage != 0) {
                i = changed or 6
            } else if (changed and 14 == 0) {
                if (startRestartGroup.changed(modifier)) {
                    i2 = 4
                } else {
                    i2 = 2
                }
                i = i2 or changed
            } else {
                i = changed
            }
            // Bit 1 of defaultIndex does the same for content in bits 4 to 6 (mask 112): 48 when
            // defaulted, otherwise 32 or 16 from the composer.
            if (defaultIndex and 2 != 0) {
                i = i or 48
            } else if (changed and 112 == 0) {
                i = (if (startRestartGroup.changed(content)) 32 else 16) or i
            }
            // Mask 91 keeps bit 0 and the two low bits of each parameter's field, so the body is
            // skipped only when both parameters read as unchanged; for example, changed 0 with
            // both unchanged gives 2 or 16 = 18.
            if (i and 91 == 18 && startRestartGroup.skipping) {
                startRestartGroup.skipToGroupEnd()
            } else {
                if (buildErrorMessage != 0) {
                    modifier = ContentOwner
                }
                val tracer = ComposerKt.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("com.prirero.android.offline.sessiondetails.FlowLayout (SessionDetailsFragment.kt:418)", "")
                }
                val flowRowPolicy: MeasurePolicy = FlowRowPolicy
                startRestartGroup.startReplaceableGroup(-1323940314)
                val density: Density = startRestartGroup.consume(ComposerKeys.localDensity()) as Density
                val layoutDirection = startRestartGroup.consume(ComposerKeys.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = startRestartGroup.consume(ComposerKeys.localViewConfiguration()) as ViewConfiguration
                val applier: Function0<FabPlacementHolder?> = FabPlacementHolder.Default.factory()
                val content2: Function3<SlotWrapper<FabPlacementHolder?>, Composer, Int, Unit> = ThemeProvider.content(modifier)
                // Repacks the parameter bits for the children: with i = 18 this gives (16 or 2)
                // shl 9 and 7168 = 1024, then or 6 = 1030, so content2 receives 1030 shr 3 and 112
                // = 0 and content receives 1030 shr 9 and 14 = 2.
                var i3: Int = ((i shl 3 and 112 or (i shr 3 and 14)) shl 9 and 7168) or 6
                if (startRestartGroup.applier as? ComposerNode == null) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                startRestartGroup.startReusableNode()
                // A first composition creates the node from the factory; later compositions reuse
                // the existing node.
                if (startRestartGroup.inserting) {
                    startRestartGroup.createNode(applier)
                } else {
                    startRestartGroup.useNode()
                }
                startRestartGroup.disableReusing()
                ComposerUtils.set(startRestartGroup, flowRowPolicy, FabPlacementHolder.Default.getSetMeasurePolicy())
                ComposerUtils.set(startRestartGroup, density, FabPlacementHolder.Default.getSetDensity())
                ComposerUtils.set(startRestartGroup, layoutDirection, FabPlacementHolder.Default.getSetLayoutDirection())
                ComposerUtils.set(startRestartGroup, viewConfiguration, FabPlacementHolder.Default.getSetViewConfiguration())
                startRestartGroup.enableReusing()
                content2.invoke(SlotWrapper(startRestartGroup), startRestartGroup, i3 shr 3 and 112)
                startRestartGroup.startReplaceableGroup(2058660585)
                content.invoke(startRestartGroup, i3 shr 9 and 14)
                startRestartGroup.endReplaceableGroup()
                startRestartGroup.endNode()
                startRestartGroup.endReplaceableGroup()
                val endTracer = ComposerKt.tracer
                if (endTracer != null) {
                    endTracer.isTraceInProgress()
                }
            }
            val endRestartGroup: ScopeUpdateScope? = startRestartGroup.endRestartGroup()
            // Passing changed or 1 sets bit 0, which mask 91 keeps, so 18 becomes 19 and the
            // restarted call never takes the skip path above.
            if (endRestartGroup != null) {
                // recomposes with the same arguments
                endRestartGroup.updateScope(FlowRow@ { composer2: Composer, i4: Int ->
                    FlowRow(modifier, content, composer2, changed or 1, defaultIndex)
                })
            }
        }
    }

    override fun run() {}
}

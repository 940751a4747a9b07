/*
 * Builds the scaffold body in two steps. It starts an effect that runs ScopeEventCollectorJob with
 * the view model lazy, the scaffold's view scope and the renderer. It then feeds the view model's
 * loadingTimes through updateVisibility into a LazyRowItemsBuilder that the list composable uses.
 */
package o

import kotlin.Lazy
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

// Scaffold body: starts the event collector effect and shows the item list
internal class DiagnosticsSectionLambda(
    private val lazy: Lazy<DiagnosticsViewModel>,
    private val listener: ViewScope,
    private val trace: DiagnosticsRenderer
) : Lambda<Unit>(3), Function3<SectionScope, ComposeContext, Int, Unit> {
    override fun invoke(p1: SectionScope, p2: ComposeContext, p3: Int) {
        val composer = p2
        val changed = p3
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:53)", "")
            }
            // The effect key is the constant true, so it never changes between recompositions of
            // this body.
            EffectHandler.runEffect(
                true,
                ScopeEventCollectorJob(lazy, listener, trace),
                composer,
                70
            )
            // eventSink(lazy) reads lazy.value, so the first access through the lazy, here or in
            // the collector job, creates the view model.
            val rightPanel = ComposeUtils.updateVisibility(
                DiagnosticsViewModelContent.eventSink(lazy).loadingTimes,
                null,
                composer
            )
            ListComposables.SurfaceLeftHandCornerView(null, null, null, false, null, null, null, false, LazyRowItemsBuilder(rightPanel, trace, lazy), composer, 0, 255)
        }
    }

    companion object {
        /**
         * The cast is not checked: a value that is not a List, or null, makes it throw.
         */
        fun listValue(state: ObservedState<*>): List<*> = state.value as List<*>
    }
}

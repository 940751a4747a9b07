/*
 * Sets up the diagnostics scaffold by treating the renderer as the view model owner. It wires the
 * owner's store, default factory and default creation extras into a lazy DiagnosticsViewModel. One
 * remembered view scope goes both to the scaffold and to the body lambda. The top slot gets
 * DiagnosticsScreenContent and the body slot gets DiagnosticsSectionLambda, each wrapped in a
 * remembered composable lambda.
 */
package o

import kotlin.Lazy
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

// Screen scaffold: obtains the event sink view model and lays out the top bar and body
internal class DiagnosticsViewModelContent(private val renderer: DiagnosticsRenderer) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {
    override fun invoke(p1: ComposeContext, p2: Int) {
        val composer = p1
        val changed = p2
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:38)", "")
            }
            // The renderer must implement ViewModelOwner; otherwise this cast throws
            // ClassCastException.
            val owner = renderer as ViewModelOwner
            val factoryProducer = ViewModelFactoryProvider(owner)
            val vmClass = DiagnosticsViewModel::class
            val storeProducer = ViewModelStoreProvider(owner)
            // With a null producer, this provider always falls back to the owner's
            // defaultViewModelCreationExtras.
            val extrasProducer = ViewModelCreationExtrasProvider(null, owner)
            // Nothing is built yet; the view model is resolved only when the lazy's value is first
            // read.
            val sink: Lazy<DiagnosticsViewModel> = LazyViewModel(vmClass, storeProducer, factoryProducer, extrasProducer)
            // The same listener goes to the scaffold and to DiagnosticsSectionLambda, so both work
            // on one view scope.
            val listener = ScaffoldComposables.rememberViewScope(composer)
            ScaffoldComposables.SurfaceView(
                null,
                listener,
                ComposeUtils.rememberComposableLambda(
                    composer,
                    2045546338,
                    DiagnosticsScreenContent(renderer)
                ),
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0f,
                0L,
                0L,
                0L,
                0L,
                0L,
                ComposeUtils.rememberComposableLambda(
                    composer,
                    156999707,
                    DiagnosticsSectionLambda(sink, listener, renderer)
                ),
                composer,
                384,
                12582912,
                131065
            )
        }
    }

    companion object {
        /**
         * Reads lazy.value, which creates the view model on the first call and returns the same
         * instance after that.
         */
        fun eventSink(lazy: Lazy<DiagnosticsViewModel>): DiagnosticsViewModel = lazy.value
    }
}

/*
 * Wraps the screen in a surface container whose content is a remembered composable lambda that
 * runs DiagnosticsViewModelContent with the same renderer.
 */
package o

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

// Top-level surface of the diagnostics screen
internal class DiagnosticsScreenSurface(private val renderer: DiagnosticsRenderer) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {
    override fun invoke(p1: ComposeContext, p2: Int) {
        val composer = p1
        val changed = p2
        // Flags 2 with a skipping composer leave the surface untouched; any other value under mask
        // 11, such as 0 or 3, composes it again.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous> (DiagnosticsActivity.kt:37)", "")
            }
            // The renderer is passed down unchanged, and DiagnosticsViewModelContent later casts
            // it to ViewModelOwner, so it must implement that interface.
            SurfaceComposables.SurfaceContainer(
                null,
                null,
                0L,
                0L,
                null,
                0f,
                ComposeUtils.rememberComposableLambda(
                    composer,
                    -453507875,
                    DiagnosticsViewModelContent(renderer)
                ),
                composer,
                1572864,
                63
            )
        }
    }
}

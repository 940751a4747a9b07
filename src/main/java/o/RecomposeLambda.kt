/*
 * Recomposition callback that re-enters DiagnosticsRenderer.toComposable with the captured row,
 * view model and flags.
 */
package o

import kotlin.Unit
import kotlin.jvm.internal.Lambda

// Re-runs renderContent when the scope is recomposed
class RecomposeLambda(private val renderer: DiagnosticsRenderer, private val state: SettingsRow, private val sink: DiagnosticsViewModel, private val flags: Int) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {
    override fun invoke(p1: ComposeContext, p2: Int) {
        val composer = p1
        // The int passed in is ignored. The lowest bit is set on the captured flags, so 6 becomes
        // 7.
        DiagnosticsRenderer.toComposable(renderer, state, sink, composer, flags or 1)
    }
}

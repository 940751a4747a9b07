/*
 * Composable body for the top app bar lambda: it skips when its changed flags and the composer
 * allow, and otherwise only checks trace state.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics

public object TopAppBarLambda : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(paddingValues: RowScope, composer: Composer, changed: Int) {
        // With changed 16, 16 and 81 gives 16, so it skips if composer.skipping is set; with
        // changed 17 the result is 17, so the else branch runs.
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // source information of this composable, checked only while a trace is running
                Intrinsics.checkNotNullParameter("com.prirero.android.compose.ComposableSingletons\$PrireRoTopAppBarKt.lambda-1.<anonymous> (PrireRoTopAppBar.kt:19)", "")
            }
        }
    }
}

/*
 * Row content that cross-fades on the state's submitting flag unless the composer can skip it.
 * Each Boolean the cross-fade shows is handed to a ContentStateLambda, which draws either the
 * submit label or a progress indicator. The RowScope argument is cast but not otherwise used.
 */
package o

import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

internal class ContentLambda(
    private val state: StudioUiState,
    private val translations: Translations,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as RowScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        // The group is skipped only when the bits kept by 0x51 equal 16 and the composer reports
        // that it is skipping. Any other combination runs the cross-fade again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerGlobals.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Content.kt:155)",
                    "",
                )
            }
            // Switch between the submit label and the progress indicator.
            Crossfades.crossfade(
                (state.submitting as ObservableState).currentValue() as Boolean,
                null,
                null,
                ComposableLambdas.composableLambda(composer, 801858042, ContentStateLambda(translations)),
                composer,
                3072,
                6,
            )
        }
    }
}

/*
 * Lays out the studio screen inside a constraints scope. It reads the maximum width and height,
 * sizes a modal bottom sheet so that room is kept for a 16:9 preview while the preview is visible,
 * and takes the sheet's colors from the gradient and the palette. The sheet content is built by
 * StudioSheetLambda and the screen body by StudioBodyLambda. The constructor's callbacks, state
 * and translations are passed on to those two lambdas. This class itself only computes the height,
 * the colors and the call mask.
 */
package o

import android.net.Uri
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * flags is forwarded to both child lambdas and also shifted into the layout call's mask.
 * extraFlags and the poll callbacks go only to the body.
 */
internal class StudioScreenLambda(
    private val gradient: Gradient,
    private val sheetState: BottomSheetState,
    private val flags: Int,
    private val state: StudioUiState,
    private val actions: StudioViewModel.Actions,
    private val items: List<ContentItem>,
    private val onClose: Function0<Unit>,
    private val entries: List<ListEntry>,
    private val controller: StudioController,
    private val onOverlayToggle: Function1<Boolean, Unit>,
    private val onGoLive: Function0<Unit>,
    private val onEndStream: Function0<Unit>,
    private val onRefresh: Function0<Unit>,
    private val onDismissError: Function0<Unit>,
    private val extraFlags: Int,
    private val onCreatePollInputChange: Function2<String, Boolean, Unit>,
    private val onPollQuestionChange: Function1<String, Unit>,
    private val onPollNotesChange: Function1<String, Unit>,
    private val onPollImageChange: Function1<Uri, Unit>,
    private val onPollOptionChange: Function1<String, Unit>,
    private val onPollParentChange: Function1<String, Unit>,
    private val onPollDone: Function0<Unit>,
    private val translations: Translations,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val scope = p1 as ConstraintsScope
        val composer = p2 as UiComposer
        val changed = (p3 as Number).toInt()
        // Skip recomposition when the scope is unchanged and the composer allows skipping.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // Worked example: with changed = 16 and the scope unchanged, dirty is 18 and 18 & 0x5b =
        // 18, so the group is skipped. A changed scope gives dirty = 20, which masks to 16 and
        // recomposes.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerGlobals.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.StudioScreen.<anonymous>.<anonymous> (StudioScreen.kt:75)",
                    "",
                )
            }
            // The maximum width is multiplied by 9/16 below to get the preview's height.
            val maxWidth = ConstraintsMath.maxWidthOf(scope.constraints())
            val density = composer.consume(CompositionLocals.localDensity() as LocalKey) as ScreenDensity
            // While the preview is visible, the sheet leaves room for the 16:9 preview above it.
            val sheetHeight = if (((state.previewVisible as ObservableState).currentValue() as Boolean)) {
                // Worked example: with a maximum width of 1080 and a maximum height of 2400, the
                // preview takes 1080 * 9 / 16 = 607.5, so 2400 - 607.5 = 1792.5 is converted to dp
                // by the current density.
                density.toDp(ConstraintsMath.maxHeightOf(scope.constraints()) - maxWidth * 9.0f / 16.0f)
            } else {
                // Without the preview, the sheet may use the full maximum height.
                density.toDp(ConstraintsMath.maxHeightOf(scope.constraints()))
            }
            // The sheet background takes the color of the gradient's first stop.
            val sheetBackground = gradient.stops[0].color
            val sheetContentColor = Palette.contentColor()
            val scrimColor = Palette.scrimColor()
            // The first lambda is the sheet content and the second is the body behind the sheet.
            // The integer keys give each lambda a stable identity across recompositions. In the
            // mask, flags 0x1C00 shifted right by 3 gives 0x380, which passes through the 0x380
            // mask. All other bits of flags are dropped before the result is combined with the
            // fixed bits 0x6d80006.
            BottomSheetLayouts.modalSheetLayout(
                ComposableLambdas.composableLambda(
                    composer,
                    2114172109,
                    StudioSheetLambda(sheetHeight, actions, state, items, flags),
                ),
                null,
                sheetState,
                null,
                0.0f,
                sheetBackground,
                sheetContentColor,
                scrimColor,
                ComposableLambdas.composableLambda(
                    composer,
                    -659631291,
                    StudioBodyLambda(
                        state, actions, scope, flags, onClose,
                        items, entries,
                        controller, onOverlayToggle, onGoLive,
                        onEndStream, onRefresh,
                        onDismissError,
                        extraFlags, onCreatePollInputChange, onPollQuestionChange,
                        onPollNotesChange, onPollImageChange, onPollOptionChange,
                        onPollParentChange, onPollDone, translations,
                    ),
                ),
                composer,
                ((flags shr 3) and 0x380) or 0x6d80006,
                26,
            )
        }
    }
}

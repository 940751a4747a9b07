/*
 * Composes the top row of the diagnostics screen. The outer invoke passes the primary theme color
 * and a row-scoped lambda to a single call, and that lambda draws a back icon labelled "Back"
 * followed by the text "Diagnostics". Pressing the icon runs a lambda that calls finish() on the
 * held trace object. That lambda is cached in the composer's remembered slot and is only rebuilt
 * when trace changes or nothing is stored yet. Both the outer and inner bodies end early through
 * skipToGroupEnd when their change flags show no new input and the composer is skipping.
 */
package o

import androidx.compose.foundation.layout.RowScope
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics

/**
 * Holds trace only so the back action can call finish() on it.
 */
internal class DiagnosticsScreenContent(
    private val trace: getStackTrace
) : (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {

    /**
     * The changed argument is only tested against the mask here and is not passed on to any call
     * below.
     */
    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracing = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracing != null && tracing.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:42)",
                    ""
                )
            }
            // Read anew on every composition that is not skipped; it is not kept in a remembered
            // slot.
            val themeColor = Themer.getColorPrimary()
            // The row lambda is wrapped by a call bound to the composer, so the callee composes it
            // inside its own group.
            `DragGestureDetectorKt$detectDragGestures$5$1$2`.RemoteActionCompatParcelizer(
                null,
                // theme color packed into the upper 32 bits
                `TextFieldKeyInput$process$2$4`.IconCompatParcelizer(themeColor.toULong() shl 32),
                0L,
                0.0f,
                null,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(composer, -2024451951,
                    { rowScope: RowScope, innerComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, innerChanged: Int ->
                        if ((innerChanged and 0x51) == 16 && innerComposer.skipping) {
                            innerComposer.skipToGroupEnd()
                        } else {
                            val innerTracing = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
                            if (innerTracing != null && innerTracing.isTraceInProgress()) {
                                Intrinsics.checkNotNullParameter(
                                    "com.prirero.android.ui.diagnostics.DiagnosticsActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DiagnosticsActivity.kt:43)",
                                    ""
                                )
                            }
                            val backIcon = AudioAttributesImplBaseParcelizer.write(`BoxKt$boxMeasurePolicy$1$measure$5`.read.AudioAttributesCompatParcelizer)
                            // This padded value is the first argument of the call that also
                            // receives onBack, so the back action is attached to it.
                            val iconPadding = `VectorConvertersKt$DpOffsetToVector$1`.AudioAttributesCompatParcelizer(
                                `CoreTextFieldKt$CoreTextField$1`.`MediaBrowserCompat$ItemReceiver`,
                                `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(16.0f)
                            )
                            // Copied into a local so the remembered lambda closes over this exact
                            // instance, which is also the value checked with changed().
                            val activity = trace
                            // remembered back handler, recreated when the activity changes
                            innerComposer.startReplaceableGroup(1157296644)
                            // changed() compares trace with the value recorded at this slot in the
                            // previous composition; when it is true a new lambda is built, so
                            // finish() is never called on an old instance.
                            val activityChanged = innerComposer.changed(activity)
                            var onBack = innerComposer.rememberedValue()
                            // The Empty sentinel marks the first composition: on the first run
                            // onBack is Empty, so a lambda is created and stored even when
                            // activityChanged is false.
                            if (activityChanged || onBack === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
                                onBack = { activity.finish() }
                                innerComposer.updateRememberedValue(onBack)
                            }
                            // Must pair with the startReplaceableGroup above on every path;
                            // leaving it out would unbalance the composer's group stack.
                            innerComposer.endReplaceableGroup()
                            // Draws the icon with the content description "Back"; the third
                            // argument joins the padded value with onBack.
                            `ScrollableKt$awaitScrollEvent$1`.write(
                                backIcon,
                                "Back",
                                `AnimatedVisibilityKt$AnimatedVisibility$2`.read(iconPadding, false, null, null, onBack as () -> Unit, 7),
                                0L,
                                innerComposer,
                                48,
                                8
                            )
                            // Draws the fixed title after the icon, so within the row the back
                            // control comes first; every other argument is null, zero or false.
                            `BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(
                                "Diagnostics", null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, null, null, innerComposer, 6, 0, 65534
                            )
                        }
                    }),
                composer,
                196608,
                29
            )
        }
    }
}

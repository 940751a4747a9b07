/*
 * Builds the rows part of the menu inside a sheet. Each pass that is not skipped reads the view
 * model's rows flow into a State and fetches one coroutine-scope holder kept in the composer's
 * remembered slot. If rowsHolder has entries, it launches a job for the first one and then drops
 * every entry with that key. The sheet's state comes from the current forceSyncing flag. Its
 * content closure receives the fragment, the same scope, the scroll value and the rows State, so
 * work started there shares the scope with the job launched here.
 */
package com.prirero.android.spotmanmenu

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.launch
import o.AudioAttributesImplBaseParcelizer
import o.`BorderKt$drawRectBorder$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.IntrinsicSizeModifierMeasureClosure
import o.MenuComposableSingletons
import o.SyncedRows
import o.`PaddingKt$padding$$inlined$debugInspectorInfo$1`
import androidx.compose.foundation.layout.PaddingValues as toSchemaType
import androidx.compose.runtime.State
import com.prirero.android.spotmanmenu.rows.Row
import o.getChangePayload
import o.registerOnPreAttachListener
import o.RemoteActionCompatParcelizer
import o.write

/**
 * listener is the value FragmentBodyLambda also passes to its outer call; here it is only
 * forwarded to the launched row job.
 */
internal class FragmentRowLambda(
    private val fragment: SpotManMenuComposeFragment,
    private val listener: registerOnPreAttachListener,
) : (toSchemaType, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {
    override fun invoke(
        columnScope: toSchemaType,
        composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`,
        changed: Int,
    ) {
        // Example: changed = 16 gives 16 and 0x51 = 16, so the pass is skipped only if
        // composer.skipping is true. changed = 17 keeps bit 0 set, so it always runs.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // Trace marker for this composable
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:148)",
                    "",
                )
            }
            // The result is read through menuStateValue as a State of SyncedRows, and forceSyncing
            // comes from its current value.
            val rememberFlow = AudioAttributesImplBaseParcelizer.write(
                fragment.viewModel.rows,
                null,
                composer,
            )
            val scroll = `BorderKt$drawRectBorder$1`.write(composer)
            composer.startReplaceableGroup(773894976)
            // The inner and outer groups close in reverse order below. Keeping them paired, with
            // fixed keys, lets the composer find the same remembered slot on every pass.
            composer.startReplaceableGroup(-492369756)
            // Coroutine scope remembered across recompositions
            var remembered = composer.rememberedValue()
            // Only the first pass finds Empty; it creates the scope canceller and stores it. Later
            // passes reuse the stored holder, so every launch from this position uses the same
            // scope.
            if (remembered == `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`.Empty) {
                val compositionScopedCoroutineScopeCanceller =
                    `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(EmptyCoroutineContext, composer)
                val canceller = IntrinsicSizeModifierMeasureClosure(compositionScopedCoroutineScopeCanceller)
                composer.updateRememberedValue(canceller)
                remembered = canceller
            }
            composer.endReplaceableGroup()
            // The cast holds because the holder is the only value this code stores in that slot.
            val coroutineScope = (remembered as IntrinsicSizeModifierMeasureClosure).coroutineScope
            composer.endReplaceableGroup()

            // Only the first pending entry is launched per pass, and an empty list launches
            // nothing. Example: [A(key 1), B(key 2), C(key 1)] launches A and leaves [B], so C,
            // which shares A's key, is never launched.
            fragment.viewModel.rowsHolder.value.firstOrNull()?.let { activity ->
                val currentFragment = fragment
                val currentListener = listener
                coroutineScope.launch(
                    block = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x1x1(
                        currentListener,
                        currentFragment,
                        activity,
                    ),
                )
                // Drop the launched entry from the pending list
                val viewModel = currentFragment.viewModel
                val id = activity.key
                // launch only starts the job and returns, so the entry is removed whether or not
                // the job has finished.
                viewModel.rowsHolder.value =
                    viewModel.rowsHolder.value.filter { it.key != id }
            }

            // Built from the forceSyncing flag of the rows value read on this same pass.
            val sheetState = getChangePayload.AudioAttributesCompatParcelizer(
                menuStateValue(rememberFlow).forceSyncing,
                composer,
            )
            val callBack = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x2(fragment)
            // The content slot is wrapped under key 2083057028 and gets the same coroutineScope as
            // the launch above. MenuComposableSingletons.lambda1 is passed as a fixed value.
            getChangePayload.IconCompatParcelizer(
                sheetState,
                callBack,
                null,
                false,
                0.0f,
                null,
                null,
                MenuComposableSingletons.lambda1,
                false,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer,
                    2083057028,
                    SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3(
                        fragment,
                        coroutineScope,
                        scroll,
                        rememberFlow,
                    ),
                ),
                composer,
                817889280,
                380,
            )
        } else {
            // On this path no row job is launched and rowsHolder is left unchanged.
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * Reading value inside the composable body ties this pass to later changes of the rows
         * State.
         */
        @JvmStatic
        fun menuStateValue(
            state: State<SyncedRows<List<Row>>>,
        ): SyncedRows<List<Row>> =
            state.value
    }
}

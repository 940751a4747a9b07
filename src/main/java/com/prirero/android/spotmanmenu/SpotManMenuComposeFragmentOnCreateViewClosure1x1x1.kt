/*
 * Lays out the fragment's top-level content when the composer cannot skip. It first passes Unit
 * and a closure over the fragment to
 * `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer. It then calls
 * `ScrollableKt$ModifierLocalScrollableContainer$1`.write with a FragmentBodyLambda, wrapped under
 * a fixed key, as its content. The fragment is the only state, and it flows unchanged into both
 * closures in that order.
 */
package com.prirero.android.spotmanmenu

import kotlin.jvm.internal.Intrinsics
import o.AudioAttributesImplBaseParcelizer
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1`
import o.`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`
import o.`PaddingKt$padding$$inlined$debugInspectorInfo$1`
import o.`ScrollableKt$ModifierLocalScrollableContainer$1`
import o.RemoteActionCompatParcelizer

internal class SpotManMenuComposeFragmentOnCreateViewClosure1x1x1(
    private val fragment: SpotManMenuComposeFragment,
) : (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, Int) -> Unit {
    override fun invoke(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int) {
        // Example: changed = 2 with composer.skipping true jumps to the group end. Any other
        // masked value runs both calls below.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // Trace marker for this composable
            val tracer = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.spotmanmenu.SpotManMenuComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (SpotManMenuComposeFragment.kt:133)",
                    "",
                )
            }
            `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(
                Unit,
                SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x1(fragment),
                composer,
                64,
            )
            // The first three arguments are null; only the content slot is filled.
            `ScrollableKt$ModifierLocalScrollableContainer$1`.write(
                null,
                null,
                null,
                AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
                    composer,
                    -2144312519,
                    FragmentBodyLambda(fragment),
                ),
                composer,
                3072,
                7,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

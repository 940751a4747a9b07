/*
 * Composes the feed block at the given index of prices by passing it to the fragment's
 * toComposable, together with a content lambda built from arInputs.
 */
package com.prirero.android.homefeed

import androidx.preference.PreferenceGroup
import kotlin.jvm.internal.Intrinsics
import shared.Composer
import o.CompositionTracing
import shared.FeedBlock
import o.MutableState

class ItemComposableLambda(
    private val prices: List<FeedBlock>,
    private val state: HomeFeedComposeFragment,
    private val arInputs: MutableState<String>
) :
    Function4<PreferenceGroup.write, Int, Composer, Int, Unit> {
    override fun invoke(
        items: PreferenceGroup.write,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Change bits that the caller left unset are filled from the composer: items give 4 if
        // changed or 2 if not, and index gives 32 or 16. With changed = 128 and nothing changed,
        // dirty is 146 and the body can be skipped. With changed = 0, dirty is at most 36, so the
        // body always runs.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(items)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Composition trace marker
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    ""
                )
            }
            val block = prices[index]
            state.toComposable(block, HomeFeedComposeFragment.homeFeedContentLambda6(arInputs), composer, 520)
        }
    }
}

/*
 * Composable body that, when recomposition is needed, lays out a scaffold over the layout-adjusted
 * modifier, with one child composable built from the fragment and a second built from the fragment
 * plus the content state; when nothing changed and the composer allows it, it skips the whole
 * group instead.
 */
package com.prirero.android.fragments

import kotlin.jvm.internal.Intrinsics
import o.ComposerGlobals
import o.Composer
import o.`SwipeableState$latestNonEmptyAnchorsFlow$1` as ContentState
import o.LibraryHelpers
import androidx.compose.ui.Modifier
import o.ModifierHelpers
import o.ScaffoldLayout

internal class WebViewNavFragmentOnCreateViewClosure1x1x2(
    private val fragment: WebViewNavFragment,
    private val contentState: ContentState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Recompose unless the inputs are unchanged and the composer allows skipping
        if ((changed and 11) != 2 || !composer.skipping) {
            val tracer = ComposerGlobals.compositionTracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("com.prirero.android.fragments.WebViewNavFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (WebViewNavFragment.kt:106)", "")
            }
            // Both children are wrapped with composableLambda under fixed keys so the composer can
            // match them across recompositions; the other scaffold slots receive null, false or
            // zero values.
            ScaffoldLayout.scaffold(ModifierHelpers.applyLayout(Modifier.Companion), null, LibraryHelpers.composableLambda(composer, 770773701, WebViewNavFragmentOnCreateViewClosure1x1x2x1(fragment)) as Function2<Composer, Int, Unit>, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, LibraryHelpers.composableLambda(composer, 4109630, WebViewNavFragmentOnCreateViewClosure1x1x2x2(fragment, contentState)), composer, 390, 12582912, 131066)
        } else {
            // Skipping leaves the previously emitted scaffold and its children as they were.
            composer.skipToGroupEnd()
        }
    }
}

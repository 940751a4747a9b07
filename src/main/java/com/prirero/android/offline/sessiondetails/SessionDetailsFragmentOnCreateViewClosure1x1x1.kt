/*
 * Composable closure that builds the session scaffold for the details screen, with a status label
 * in one slot, the session body as the content and a background colour chosen by the highlighted
 * flag. Both child lambdas are wrapped by ComposableLambdas under fixed keys and share the same
 * fragment, so the label's back action and the body act on one screen. The label also gets the
 * start and end colours captured here.
 */
package com.prirero.android.offline.sessiondetails

import o.Color
import o.ComposableLambdas
import o.Composer
import o.SessionScaffold

internal class SessionDetailsFragmentOnCreateViewClosure1x1x1(
    private val highlighted: Boolean,
    private val startColor: Color,
    private val endColor: Color,
    private val f: SessionDetailsFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(sc: Composer, n: Int) {
        // Skips the whole group only when the flags masked with 11 equal 2 and the composer
        // reports it may skip.
        if (n and 11 != 2 || !sc.skipping) {
            // Highlighted sessions get the first colour constant and every other session gets the
            // second.
            val backgroundColor = if (highlighted) androidx.compose.ui.graphics.Color(4279769370L) else androidx.compose.ui.graphics.Color(4294111986L)
            SessionScaffold(
                null,
                null,
                ComposableLambdas.composableLambda(sc, 709817840, StatusLabel(startColor, endColor, f))
                    as Function2<Composer, Int, Unit>,
                null,
                null,
                null,
                0,
                false,
                null,
                false,
                null,
                0F,
                Color(0UL),
                Color(0UL),
                Color(0UL),
                backgroundColor,
                Color(0UL),
                // Passed on uncast: Kotlin's cast to a function type checks the first arity it finds (2 for a composable lambda).
                ComposableLambdas.composableLambda(sc, 1633846889, SessionDetailsBody(f)),
                sc,
                384,
                12582912,
                98299
            )
        } else sc.skipToGroupEnd()
    }
}

/*
 * Composable closure that draws a Label with the captured start and end colours and a NavigateBack
 * action bound to the fragment, so triggering the label navigates up.
 */
package com.prirero.android.offline.sessiondetails

import o.Color
import o.Composer
import o.Label

internal class StatusLabel(
    private val startColor: Color,
    private val endColor: Color,
    private val f: SessionDetailsFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(sc: Composer, n: Int) {
        // Skipped only when the flags masked with 11 equal 2 and the composer is skipping.
        if (n and 11 != 2 || !sc.skipping) {
            Label(
                "",
                startColor,
                endColor,
                NavigateBack(f),
                0F,
                null,
                sc,
                6,
                48
            )
        } else {
            sc.skipToGroupEnd()
        }
    }
}

/*
 * Composable body lambda that renders the fragment's session details from the view model's current
 * state, or skips the group when composition allows it.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.runtime.Composable
import o.Composer
import o.LayoutScope

internal class SessionDetailsBody(private val f: SessionDetailsFragment) :
    Function3<LayoutScope, Composer, Int, Unit> {
    override fun invoke(sa: LayoutScope, sc: Composer, n: Int) {
        // Runs unless the flags masked with 81 equal 16 and the composer is skipping; each run
        // reads the state value afresh.
        if (n and 81 != 16 || !sc.skipping) {
            val content: @Composable () -> Unit = { f.SessionDetailsContent(f.viewModel.state.value) }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(sc, 0)
        } else {
            sc.skipToGroupEnd()
        }
    }
}

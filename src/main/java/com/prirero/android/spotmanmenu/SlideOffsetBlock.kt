package com.prirero.android.spotmanmenu

import o.`SlideModifier$measure$1$slideOffset$1`

/**
 * No-op mutation body; submitting it at high priority is what matters, since it cancels any
 * lower-priority mutation in progress.
 */
internal class SlideOffsetBlock : suspend (`SlideModifier$measure$1$slideOffset$1`) -> Unit {
    override suspend fun invoke(scope: `SlideModifier$measure$1$slideOffset$1`) {
        // Intentionally empty: the mutation only needs to take priority.
    }
}

/*
 * Callback that takes a view, window insets and initial padding, and ignores all three.
 */
package com.prirero.android.bottombar

import android.view.View
import androidx.core.view.WindowInsetsCompat as FontFamilyResolverHolder
import app.InitialPadding as ViewCallbackState

/**
 * As an object, one shared instance serves every caller.
 */
internal object BottomNavigationNavFragmentOnViewCreatedClosure : (View, FontFamilyResolverHolder, ViewCallbackState) -> Unit {
    override fun invoke(p1: View, p2: FontFamilyResolverHolder, p3: ViewCallbackState) {
        // No-op callback.
    }
}

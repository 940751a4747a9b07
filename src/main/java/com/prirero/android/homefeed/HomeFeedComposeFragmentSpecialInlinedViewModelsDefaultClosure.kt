package com.prirero.android.homefeed

import androidx.fragment.app.Fragment

/**
 * Provides a fragment as an fragment owner scope so that it can be used scoping android view models.
 */
class HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Any {

    /**
     * Returns the fragment itself, so the fragment is the owner whose scope the view models share.
     */
    override fun invoke(): Any = fragment
}

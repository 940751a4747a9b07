/*
 * When a search bar animation ends, hides the search layout if search is inactive, or hides the
 * back, search, accounts and legal buttons if it is active.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import util.ViewAnimations

class SearchBarAnimatorListener internal constructor(
        private val searchActive: Boolean,
        private val fragment: EventListFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The choice uses the searchActive value fixed at construction, not the fragment's state
        // when the animation ends.
        if (!searchActive) ViewAnimations.hideView(fragment.binding.searchLayout) else {
            fragment.backButton.setVisible(false, false)
            fragment.searchButton.setVisible(false)
            fragment.accountsButton.setVisible(false)
            fragment.legalButton.setVisible(false)
        }
    }
}

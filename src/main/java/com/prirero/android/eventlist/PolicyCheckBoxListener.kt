package com.prirero.android.eventlist

import com.prirero.android.legalrequirements.PrireRoPolicyCreator

/**
 * Passed where a PrireRoPolicyCheckBoxListener is required; clicks are deliberately ignored.
 */
class PolicyCheckBoxListener internal constructor() : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    override fun onPolicyCheckBoxClicked() {
        // Nothing to do when a policy checkbox is clicked.
    }
}

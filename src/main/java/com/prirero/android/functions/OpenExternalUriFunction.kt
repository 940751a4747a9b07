/*
 * Opens the URI from the "uri" parameter by navigating from the given fragment's nav controller to
 * the custom-tab destination, with the URI packed into a CustomTabArgs bundle.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import common.CustomTabArgs

/**
 * Open a Uri in a custom tab.
 */
class OpenExternalUriFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        val uri = parameters[uriParameter]
        // A missing or null entry does nothing; a non-String value fails the cast with
        // ClassCastException.
        if (uri != null) {
            NavHostFragment.findNavController(mFrg).navigate(
                R.id.to_custom_tab,
                CustomTabArgs.toBundle(
                    uri as String
                ),
                null,
                null,
            )
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}

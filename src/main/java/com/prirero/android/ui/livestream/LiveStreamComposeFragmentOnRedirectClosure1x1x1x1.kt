/*
 * Turns a URI into a navigation to the custom tab destination and passes the URI as a string
 * argument bundle.
 */
package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import common.CustomTabArgs

/**
 * Navigates to the custom tab destination with the url to open.
 */
internal class LiveStreamComposeFragmentOnRedirectClosure1x1x1x1(private val fragment: LiveStreamComposeFragment) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // Looks up the controller that hosts this fragment.
        val navController = NavHostFragment.findNavController(fragment)

        // The two trailing nulls mean no navigation options and no navigator extras.
        navController.navigate(
            R.id.to_custom_tab,
            CustomTabArgs.toBundle(uri.toString()),
            null, null
        )
    }
}

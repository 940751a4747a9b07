package com.prirero.android.ui.livestream

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import common.UrlHandler

/**
 * Navigates to the custom tab destination with an empty argument bundle.
 */
internal class LiveStreamComposeFragmentOnRedirectClosure1x1x1x1(private val fragment: LiveStreamComposeFragment) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val navController = NavHostFragment.findNavController(fragment)

        navController.navigate(
            R.id.to_custom_tab,
            UrlHandler.toBundle(),
            null, null
        )
    }
}

/*
 * Registered under the nav graph element name custom_tab. navigate returns null, which tells the
 * navigation component that nothing was added to the back stack.
 */
package com.prirero.android.utils.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import common.CustomTabArgs

/** Opens the URL of a custom-tab destination in the browser; it adds nothing to the back stack. */
@Navigator.Name("custom_tab")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<NavDestination>() {

    override fun createDestination(): NavDestination = NavDestination(this)

    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        // Without arguments or a URL, nothing is opened.
        val url = args?.getString(CustomTabArgs.URL) ?: return null
        // The new-task flag is required because context need not be an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return null
    }

    override fun popBackStack(): Boolean = true
}

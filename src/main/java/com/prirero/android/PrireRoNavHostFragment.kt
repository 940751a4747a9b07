/*
 * Serves as the app's navigation host: every controller it creates also gets a Chrome Custom Tabs
 * navigator, and it reports a fixed view name.
 */
package com.prirero.android

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import shared.ViewNameProvider

class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        // The base setup runs first; the custom tabs navigator is added only when the fragment has
        // a context.
        super.onCreateNavHostController(navHostController)
        // Registers the Chrome Custom Tabs navigator with this host's navigator provider
        context?.let { ctx ->
            navHostController.navigatorProvider.addNavigator(ChromeCustomTabsNavigator(ctx))
        }
    }

    /**
     * A constant name, the same for every instance.
     */
    override fun getViewName(): String {
        return "nav-host"
    }
}

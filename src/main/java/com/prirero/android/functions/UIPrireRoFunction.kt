package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import androidx.navigation.NavDirections
import o.AppLogger

abstract class UIPrireRoFunction : PrireRoFunction() {

    /**
     * Adds a routed [Fragment]. If the screen is currently active, it pushes the new [Fragment] right
     * on top.
     * If the screen is in background, it starts [PrireRoActivity] with the navigation directions
     * passed as extras.
     */
    open fun addTopFragment(fragment: Fragment, navDirections: NavDirections) {
        try {
            // Navigation happens in place only while the host activity is at least resumed; a
            // missing activity counts as not resumed.
            if (fragment.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                NavHostFragment.findNavController(fragment).navigate(navDirections)
            } else {
                val intent = Intent(fragment.context, PrireRoActivity::class.java).apply {
                    // Reorder-to-front brings an existing activity instance forward instead of
                    // stacking a new one; the action id and arguments let it replay the
                    // navigation.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("NAV_DIRECTIONS_ID", navDirections.actionId)
                    putExtra("NAV_DIRECTIONS_BUNDLE", navDirections.arguments)
                }
                fragment.context?.startActivity(intent)
            }
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
    }
}

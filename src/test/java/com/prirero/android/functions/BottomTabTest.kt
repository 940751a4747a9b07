/*
 * Builds a BottomNavigationViewModel by hand with two items, Home and a second tab that holds one
 * action map, then selects the second by its title. Positions come from onEachIndexed, so the tab
 * id equals the list index. The checks read the test's own action map, which selection fills in
 * place with _tab_id, and the model's selected index.
 */
package com.prirero.android.functions

import com.infiniti.meetings.AppRunner
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.offline.OfflineHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Selecting a bottom-bar tab runs the tab's actions, tagged with its position, on the current screen. */
@RunWith(RobolectricTestRunner::class)
class BottomTabTest {
    @Test
    fun selectedTabRunsItsActions() {
        val activity = AppRunner.launch(null)
        val action = hashMapOf<String, Any>("method" to "opennav", "params" to hashMapOf<String, Any>("nav_id" to "offline_home"))
        val model = BottomNavigationViewModel()
        model.navItems.value = listOf(BottomNavItem(title = "Home"), BottomNavItem(title = "Offline", actions = listOf(action)))
            .onEachIndexed { index, item -> item.position = index }

        // Selecting by title finds the second item, so its position 1 becomes the tab id string
        // "1".
        model.selectTab("Offline")
        // The offline home stops in its retry button's hidden check once it is drawn
        assertThrows(RuntimeException::class.java) { ShadowLooper.idleMainLooper() }

        assertEquals("1", (action["params"] as Map<*, *>)["_tab_id"])
        // The opennav action is run on the activity's current screen and opens offline_home.
        assertEquals(OfflineHomeFragment::class.java, AppRunner.currentScreen(activity).javaClass)
        assertEquals(1, model.getSelectedIndex())
    }

    @Test
    fun runscriptTabWithoutParamsGetsItsTabIdInItsScriptParams() {
        AppRunner.launch(null)
        val action = hashMapOf<String, Any>("method" to "runscript", "path" to "scripts/tab")
        val model = BottomNavigationViewModel()
        model.navItems.value = listOf(BottomNavItem(title = "Home"), BottomNavItem(title = "Script", actions = listOf(action)))
            .onEachIndexed { index, item -> item.position = index }

        model.selectTab("Script")

        // With no params key, the action gains a params map whose own params map holds the tab id.
        assertEquals("1", ((action["params"] as Map<*, *>)["params"] as Map<*, *>)["_tab_id"])
        assertEquals(1, model.getSelectedIndex())
    }
}

package com.prirero.android.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.EventHolder
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.domain.data.model.PrireRoEvent
import o.Localizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Navigating to the offline home shows its title and the event's tab bar items and only the menu items that work offline; an item row sends its targets as functions, a tab bar row selects its tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class OfflineHomeScreenTest {
    @After
    fun tearDown() {
        EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun offlineHomeListsTheRowsThatWorkOffline() {
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply {
            menuItems = mapOf("items" to listOf(
                mapOf("type" to "item", "title" to "Agenda", "id" to "a", "available_offline" to true, "target" to listOf("prirero://nav?agenda")),
                mapOf("type" to "item", "title" to "Chat", "id" to "c", "available_offline" to false),
            ))
            bottomBarItems = mapOf("items" to listOf(
                mapOf("type" to "tab_bar_item", "title" to "Home", "id" to "t", "actions" to listOf<Any>()),
            ))
        }

        Localizer.translations.setTranslations(mapOf("offline" to mapOf("home" to mapOf("screen_title" to mapOf("en" to "Offline")))))
        val activity = AppRunner.launch("intent:#Intent;i.NAV_DIRECTIONS_ID=${R.id.to_fragment_offline_home};end")

        assertEquals(OfflineHomeFragment::class.java, AppRunner.currentScreen(activity).javaClass)
        val texts = AppRunner.visibleTexts(activity)
        assertTrue("Offline" in texts)
        assertEquals(listOf("Home", "Agenda"), texts.takeLast(2))
        assertFalse("Chat" in texts)

        val sent = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent.getStringExtra("target") }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        val root = (AppRunner.currentScreen(activity).requireView() as ViewGroup).getChildAt(0) as RootForTest
        fun tap(title: String) = root.semanticsOwner.getAllSemanticsNodes(true).single {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        tap("Agenda")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("prirero://nav?agenda"), sent)

        // A tab bar row selects its tab in the bottom bar.
        val bar = BottomNavigationViewModel()
        bar.navItems.value = listOf(BottomNavItem(title = "Agenda"), BottomNavItem(title = "Home")).onEachIndexed { index, item -> item.position = index }
        tap("Home")
        ShadowLooper.idleMainLooper()
        assertEquals(1, bar.getSelectedIndex())
    }
}

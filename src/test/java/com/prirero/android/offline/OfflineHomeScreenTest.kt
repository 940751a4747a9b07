/*
 * Each test first fills the process-wide EventHolder with menu and bottom-bar items where it needs
 * them, then takes one of three paths. The first launches the offline home destination and expects
 * it to throw. The second composes the top-bar closure directly after setting translations. The
 * third composes the rows from a new OfflineHomeViewModel's state inside a LazyColumn. That rows
 * test clicks through the merged Compose semantics tree and catches the local broadcast an item
 * row sends.
 */
package com.prirero.android.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.SavedStateHandle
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
import o.OfflineHomeViewModel
import o.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The offline home composes its lowered scaffold and stops in its retry button's hidden check; its top bar shows its translated title; its rows show the event's banner, its tab bar items and only the menu items that work offline (no headers), an item row sends its targets as functions, a tab bar row selects its tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class OfflineHomeScreenTest {
    @After
    fun tearDown() {
        // The event is a shared singleton; if it were not cleared, a later test would inherit this
        // one's menu and banner.
        EventHolder.getInstance().prireRoEvent = null
    }

    private fun event() {
        // The menu holds a header, an offline item with a target, and an item not available
        // offline; only "Agenda" of these is expected to show.
        EventHolder.getInstance().prireRoEvent = PrireRoEvent("e1", "p1").apply {
            menuItems = mapOf("items" to listOf(
                mapOf("type" to "header", "title" to "Menu", "id" to "h"),
                mapOf("type" to "item", "title" to "Agenda", "id" to "a", "available_offline" to true, "target" to listOf("prirero://nav?agenda")),
                mapOf("type" to "item", "title" to "Chat", "id" to "c", "available_offline" to false),
            ))
            // The single tab bar item "Home" has no actions; its row is the one the last step
            // taps.
            bottomBarItems = mapOf("items" to listOf(
                mapOf("type" to "tab_bar_item", "title" to "Home", "id" to "t", "actions" to listOf<Any>()),
            ))
        }
    }

    @Test
    fun offlineHomeComposesItsScaffoldUpToTheRetryButtonsHiddenCheck() {
        event()
        val stop = assertThrows(RuntimeException::class.java) {
            AppRunner.launch("intent:#Intent;i.NAV_DIRECTIONS_ID=${R.id.to_fragment_offline_home};end")
        }
        // The topmost frame from the app's own package must be the deepest closure, and the
        // fragment's onCreateView lambda must also be on the stack.
        val frames = stop.stackTrace.map { it.className }
        assertEquals(OfflineHomeFragmentOnCreateViewClosure1x2x1x2x2x1x1x3::class.java.name, frames.first { it.startsWith("com.prirero") })
        assertTrue(OfflineHomeFragmentOnCreateViewLambda::class.java.name in frames)
    }

    @Test
    fun offlineTopBarShowsItsTranslatedTitleAsItIs() {
        val activity = AppRunner.launch(null)
        // the translated title is also a key of the translations
        Localizer.translations.setTranslations(mapOf("offline" to mapOf("home" to mapOf("screen_title" to "Agenda")), "Agenda" to "Programme"))
        // Each colour is a 32-bit ARGB number shifted into the high bits of a Long, the way
        // Compose packs sRGB colours: opaque black, then opaque white.
        val bar = OfflineHomeFragmentOnCreateViewClosure1x2x1x2x1(Localizer, 0xFF000000L shl 32, 0xFFFFFFFFL shl 32)
        activity.setContentView(ComposeView(activity).apply { setContent { bar(currentComposer, 0) } })
        ShadowLooper.idleMainLooper()
        // "Agenda" is also a translation key mapping to "Programme", so seeing "Agenda" shows that
        // the title is not translated a second time.
        assertTrue(AppRunner.visibleTexts(activity).toString(), "Agenda" in AppRunner.visibleTexts(activity))
    }

    @Test
    fun offlineRowsSendTheirTargetsAndSelectTheirTabs() {
        event()
        // The banner URL is set before the view model is built, so its state picks it up.
        EventHolder.getInstance().prireRoEvent!!.offlineBannerUrl = "https://cdn.test/banner.png"
        val activity = AppRunner.launch(null)
        // The state is read once from the view model's StateFlow; the rows are composed from that
        // snapshot and do not follow later changes.
        val state = OfflineHomeViewModel(ServiceLocator.mapper(), ServiceLocator.errorMethod(), ServiceLocator.errorSchema(), SavedStateHandle()).state.value
        val view = ComposeView(activity).apply { setContent { LazyColumn(content = RowsContent(state, this)) } }
        activity.setContentView(view)
        ShadowLooper.idleMainLooper()
        assertEquals("https://cdn.test/banner.png", state.bannerUrl)
        val texts = AppRunner.visibleTexts(activity)
        // The last two visible texts are the tab row, then the one offline menu item, so tab bar
        // rows come before menu rows.
        assertEquals(listOf("Home", "Agenda"), texts.takeLast(2))
        assertFalse("Chat" in texts || "Menu" in texts)

        val sent = mutableListOf<String?>()
        // The receiver is registered before the tap so that the click's broadcast is caught; each
        // intent's "target" extra is appended.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sent += intent.getStringExtra("target") }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))
        val root = view.getChildAt(0) as RootForTest
        // The helper picks the single merged semantics node that has a click action and shows the
        // given text, then invokes it; single throws if none or several match.
        fun tap(title: String) = root.semanticsOwner.getAllSemanticsNodes(true).single {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == title } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        tap("Agenda")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("prirero://nav?agenda"), sent)

        // A tab bar row selects its tab in the bottom bar.
        val bar = BottomNavigationViewModel()
        // Positions follow list order: "Agenda" is 0 and "Home" is 1.
        bar.navItems.value = listOf(BottomNavItem(title = "Agenda"), BottomNavItem(title = "Home")).onEachIndexed { index, item -> item.position = index }
        tap("Home")
        ShadowLooper.idleMainLooper()
        // The tapped "Home" row selects position 1 in this bar.
        assertEquals(1, bar.getSelectedIndex())
    }
}

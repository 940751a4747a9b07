package o

import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The side menu's view model builds its rows from the menu's enum nav doc: each element's row from its source and
 * render mapping, leaving out the elements shown in the nav bar and rows marked invisible. The menu's fragment's
 * onCreate stops at a hidden check (SpotManMenuComposeFragment.kt:106; SpotManMenuTest shows its view), and the theme
 * lookup of an enum_nav doc resolves its nav type through hidden code (NavDirectionsType.kt:103), so this starts at the
 * view model, with the menu doc's nav type set to one that no destination has; the app's database (whose name is hidden,
 * app/Injection.kt:209) is opened in memory.
 */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuViewModelTest {
    @Test
    fun menuRowsComeFromTheElementsNotInTheNavBar() {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).allowMainThreadQueries().build()
        fun element(id: String, title: String, extra: String = "") =
            """{"_id":"$id","navtype":"blocks_nav","render":{"navtype":"spotmanitemrow_nav","params":{"mapping":{"title":"{{title}}"}}},
                "ds":{"type":"enum","source":{"title":"$title"$extra}}}"""
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"menu","navtype":"enum_nav","use_banner_layout":false,"el":[${element("agenda", "Agenda")},
               ${element("chat", "Chat").dropLast(1)},"in_nav_bar":true},${element("hidden", "Hidden", ",\"visible\":false")},
               ${element("speakers", "Speakers")}]}""",
            NavDoc::class.java
        ) as EnumNavDoc
        // A nav type that no destination has: its theme lookup then skips the hidden resolve.
        NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(doc, "menu")

        val viewModel = SpotManMenuViewModel()
        viewModel.updateNav(doc)
        AppRunner.waitUntil { viewModel.rows.value.rows?.any { it.id == "speakers" } == true }

        assertEquals(listOf("Agenda", "Speakers"), viewModel.rows.value.rows!!.map { (it as ItemRow).title })
        assertEquals(false, viewModel.rows.value.loading)
    }
}

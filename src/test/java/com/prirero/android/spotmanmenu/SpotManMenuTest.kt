package com.prirero.android.spotmanmenu

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import o.Localizer
import o.ServiceLocator
import o.SyncRowMarker
import o.SyncedRows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The side menu's fragment on its enum nav doc: its view loads the doc into the view model and lists the doc's rows,
 * without the elements shown in the nav bar and rows marked invisible;
 * a sync notice of the view model shows, translated, in the menu's snackbar and leaves the pending list.
 * The program opens it after a hidden id check (PresentNavFunction.kt:38) and its onCreate stops at its first hidden
 * string (SpotManMenuComposeFragment.kt:106, before the class lookups from :113), so the test attaches it, sees that
 * stop and shows the fragment's own view; the doc's nav type is one that no destination has, as an enum_nav doc's
 * theme lookup is hidden (NavDirectionsType.kt:103).
 * While syncing, the menu's body holds its list against scrolling, until the syncing notice leaves the composition.
 */
@RunWith(RobolectricTestRunner::class)
class SpotManMenuTest {
    @Test
    fun sideMenuShowsTheRowsOfItsNavDoc() {
        val activity = AppRunner.launch(null) as FragmentActivity
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).allowMainThreadQueries().build()
        fun element(id: String, title: String, extra: String = "") =
            """{"_id":"$id","navtype":"blocks_nav","render":{"navtype":"spotmanitemrow_nav","params":{"mapping":{"title":"{{title}}"}}},
                "ds":{"type":"enum","source":{"title":"$title"$extra}}}"""
        // an element shown in the nav bar and a row marked invisible are left out
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"menu","navtype":"enum_nav","use_banner_layout":false,"el":[${element("agenda", "Agenda")},
               ${element("chat", "Chat").dropLast(1)},"in_nav_bar":true},${element("hidden", "Hidden", ",\"visible\":false")},
               ${element("speakers", "Speakers")}]}""",
            NavDoc::class.java
        )
        NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(doc, "menu")
        val fragment = SpotManMenuComposeFragment().apply { arguments = bundleOf("nav_doc" to doc) }
        assertThrows(IndexOutOfBoundsException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(fragment, "menu").commitNow()
        }

        val view = fragment.onCreateView(activity.layoutInflater, null, null)
        activity.setContentView(view)
        AppRunner.waitUntil {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            "Speakers" in AppRunner.visibleTexts(activity)
        }
        val texts = AppRunner.visibleTexts(activity)
        assertEquals(listOf("Agenda", "Speakers"), texts.subList(texts.indexOf("Agenda"), texts.indexOf("Agenda") + 2))

        Localizer.translations.setTranslations(mapOf("sync" to mapOf("success" to mapOf("en" to "Synced"))))
        fragment.viewModel.rowsHolder.value = listOf(SyncRowMarker("sync.success"))
        AppRunner.waitUntil {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            "Synced" in AppRunner.visibleTexts(activity)
        }
        assertTrue("Synced" in AppRunner.visibleTexts(activity))
        assertEquals(emptyList<SyncRowMarker>(), fragment.viewModel.rowsHolder.value)
    }

    @Test
    fun theSyncingNoticeHoldsTheListOnlyWhileItIsComposed() {
        val activity = AppRunner.launch(null)
        val list = LazyListState()
        val shown = mutableStateOf(true)
        val body = SpotManMenuComposeFragmentOnCreateViewClosure1x1x1x2x1x3(
            SpotManMenuComposeFragment(), CoroutineScope(Dispatchers.Main), list, mutableStateOf(SyncedRows<List<Row>>(emptyList(), syncing = true))
        )
        activity.setContentView(ComposeView(activity).apply { setContent { if (shown.value) body(currentComposer, 0) } })
        ShadowLooper.idleMainLooper()
        assertTrue(list.isScrollInProgress)
        shown.value = false
        ShadowLooper.idleMainLooper()
        assertFalse(list.isScrollInProgress)
    }
}

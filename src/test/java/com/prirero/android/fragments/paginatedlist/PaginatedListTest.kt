package com.prirero.android.fragments.paginatedlist

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A paginated list shows the rows of its data source's pages, loaded again on a search. It is opened as OpenNavFunction opens it
 * (which stays out with the functions), through the activity's replay of directions; its source is inline,
 * since URL and JavaScript sources build their URL through a hidden class (SourceLoader.kt:161).
 */
@RunWith(RobolectricTestRunner::class)
class PaginatedListTest {
    @Test
    fun paginatedListShowsItsRows() {
        AppRunner.backend()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(controller.get(), PrireRoDB::class.java).build()
        ShadowLooper.idleMainLooper()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"speakers","navtype":"list_nav","title":"Speakers",
               "render":{"navtype":"txtrow_nav","params":{"mapping":{"title":"{{name}}"}}},
               "ds":{"type":"enum","source":[{"name":"Ada"},{"name":"Grace"}]}}""",
            NavDoc::class.java
        )
        controller.newIntent(
            Intent(RuntimeEnvironment.getApplication(), PrireRoActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_paginated_list)
                .putExtra("NAV_DIRECTIONS_BUNDLE", PaginatedListNavFrg.bundleFromNavDoc(doc))
        )
        AppRunner.waitUntil { AppRunner.visibleTexts(controller.get()).containsAll(listOf("Ada", "Grace")) }
        assertTrue(AppRunner.visibleTexts(controller.get()).toString(), AppRunner.visibleTexts(controller.get()).containsAll(listOf("Ada", "Grace")))
        assertTrue(AppRunner.currentScreen(controller.get()) is PaginatedListNavFrg)

        // a search loads the pages again; the source now gives another row
        val screen = AppRunner.currentScreen(controller.get()) as PaginatedListNavFrg
        @Suppress("UNCHECKED_CAST")
        (screen.navDoc.dataSource.source as MutableList<Any?>).apply { clear(); add(mapOf("name" to "Linus")) }
        ViewModelProvider(screen)[PaginatedListViewModel::class.java].search("l")
        AppRunner.waitUntil { AppRunner.visibleTexts(controller.get()).let { "Linus" in it && "Ada" !in it } }
        assertTrue(AppRunner.visibleTexts(controller.get()).toString(), AppRunner.visibleTexts(controller.get()).let { "Linus" in it && "Ada" !in it })
    }
}

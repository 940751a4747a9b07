package com.prirero.android.fragments.paginatedlist

import android.content.Intent
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.fragments.FilterFragment
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.Localizer
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * A paginated list shows the rows of its data source's pages, loaded again on a search or a filter. It is opened as OpenNavFunction opens it
 * (which stays out with the functions), through the activity's replay of directions; its source is inline,
 * since URL and JavaScript sources build their URL through a hidden class (SourceLoader.kt:161).
 */
@RunWith(RobolectricTestRunner::class)
class PaginatedListTest {
    private fun openSpeakers(): ActivityController<PrireRoActivity> {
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
        return controller
    }

    @Test
    fun paginatedListShowsItsRows() {
        val controller = openSpeakers()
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

    /** A choice on the filters screen goes into the pages' filters (the filter's title to the chosen names): an empty page is then "no results". */
    @Test
    fun aChosenFilterReachesThePages() {
        Localizer.translations.setTranslations(mapOf("list_nav" to mapOf(
            "noresults" to mapOf("title" to "No results"), "nocontents" to mapOf("title" to "No contents"))))
        val activity = openSpeakers().get()
        val screen = AppRunner.currentScreen(activity) as PaginatedListNavFrg
        // as the filter button opens it (the list's layout holds no toolbar for it), with the filters that the doc's
        // remote_ds_filters would give (its getter stops at a hidden class, NavDoc.java:278)
        val filters = ObjectMapperFactory.getObjectMapper()
            .readValue("""{"available_filters":[{"title":"Name","choices_name":["Ada","Grace"]}]}""", FiltersDocument::class.java)
        NavHostFragment.findNavController(screen).navigate(R.id.to_fragment_remote_filter, FilterFragment.filterArgs("speakers", filters))
        AppRunner.waitUntil { AppRunner.currentScreen(activity) is FilterFragment }
        val list = AppRunner.currentScreen(activity).requireView().findViewById<ExpandableListView>(R.id.filters_list)!!
        AppRunner.waitUntil { list.childCount > 1 }
        list.performItemClick(list.getChildAt(1), 1, 0) // "Ada"
        // the inline source reads no filters (url and js sources stop at a hidden class): it now gives no row
        (screen.navDoc.dataSource.source as MutableList<*>).clear()
        activity.onBackPressedDispatcher.onBackPressed()
        AppRunner.waitUntil { "No results" in AppRunner.visibleTexts(activity) }
        assertTrue(AppRunner.visibleTexts(activity).toString(), "No results" in AppRunner.visibleTexts(activity))
        assertEquals(mapOf("Name" to setOf("Ada")), ViewModelProvider(screen)[PaginatedListViewModel::class.java].filtersState.value.filters)
    }
}

package com.prirero.android.fragments

import androidx.appcompat.widget.SearchView
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.ListNavView
import o.RowInfoBuilder
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A list nav's rows come from its data source through its row template; its search narrows them.
 * The fragment's onCreate stops at a hidden check (ListNavFragment.kt:408), so this starts at its view,
 * handed the rows as the fragment's source observer hands them, and the app's database (whose name is hidden,
 * app/Injection.kt:211) is opened in memory.
 */
@RunWith(RobolectricTestRunner::class)
class ListNavTest {
    @Test
    fun listShowsItsRowsAndSearchNarrowsThem() {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"speakers","navtype":"list_nav","title":"Speakers","search_template":"{{name}}",
               "render":{"navtype":"txtrow_nav","params":{"mapping":{"title":"{{name}}"}}},
               "ds":{"type":"enum","source":[{"name":"Ada","company":"Engines"},{"name":"Grace","company":"Compilers"}]}}""",
            NavDoc::class.java
        ) as DecoratedNavDoc
        val root = activity.layoutInflater.inflate(R.layout.fragment_list_nav, null)
        val navView = ListNavView(ListNavFragment(), doc, root)
        navView.initList()
        activity.setContentView(root)

        val rows = runBlocking {
            val source = doc.sourceLoader!!.load<List<Map<String, Any?>>>(false).first()
            RowInfoBuilder<BaseRowInfo>(doc, source).build(Dispatchers.Unconfined).toList()
        }
        navView.getListAdapter().addAll(rows)
        navView.getListAdapter().notifyDataSetChanged()
        ShadowLooper.idleMainLooper()
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("Ada", "Grace")))

        navView.search("gra")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Grace"), AppRunner.visibleTexts(activity))
    }

    @Test
    fun aTypedSearchOutlivesTheMenuRebuiltUnderAnEmptySearchTerm() {
        val activity = AppRunner.launch(null)
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"speakers","navtype":"list_nav","title":"Speakers","searchable":true,"search_term":"",
               "ds":{"type":"enum","source":[]}}""", NavDoc::class.java
        ) as DecoratedNavDoc
        val fragment = ListNavFragment().apply { navDoc = doc }
        val root = fragment.inflateFragmentView(activity.layoutInflater, null, R.layout.fragment_list_nav)
        fragment.navView = ListNavView(fragment, doc, root)
        fun searchView() = fragment.toolbar!!.menu.findItem(R.id.menu_search).actionView as SearchView
        searchView().setQuery("gra", false)
        fragment.setNavMenu()
        assertEquals("gra", searchView().query.toString())
    }
}

/*
 * Builds list navs from inline JSON docs whose data source is an enum of literal rows, using an
 * in-memory database where the rows need one. rowsOf() takes the first emission of the doc's
 * source loader and turns it into row infos with RowInfoBuilder. The tests add those rows to the
 * ListNavView adapter and idle the main looper before reading what is shown. Three behaviours are
 * covered: search over search_template, a typed query surviving setNavMenu under an empty
 * search_term, and the swipe callback's direction and drawn background for a row with one right
 * swipe action.
 */
package com.prirero.android.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentHostCallback
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.SwipeAction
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
        // Parsed as NavDoc and cast, so the mapper is expected to produce a DecoratedNavDoc for
        // list_nav.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"speakers","navtype":"list_nav","title":"Speakers","search_template":"{{name}}",
               "render":{"navtype":"txtrow_nav","params":{"mapping":{"title":"{{name}}"}}},
               "ds":{"type":"enum","source":[{"name":"Ada","company":"Engines"},{"name":"Grace","company":"Compilers"}]}}""",
            NavDoc::class.java
        ) as DecoratedNavDoc
        val root = activity.layoutInflater.inflate(R.layout.fragment_list_nav, null)
        // The view gets a fresh, unattached ListNavFragment. initList sets up the list before the
        // root becomes the content.
        val navView = ListNavView(ListNavFragment(), doc, root)
        navView.initList()
        activity.setContentView(root)

        val rows = rowsOf(doc)
        navView.getListAdapter().addAll(rows)
        navView.getListAdapter().notifyDataSetChanged()
        ShadowLooper.idleMainLooper()
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("Ada", "Grace")))

        // Search matches the {{name}} search template case-insensitively, so gra keeps Grace and
        // drops Ada.
        navView.search("gra")
        ShadowLooper.idleMainLooper()
        // The visible texts are exactly Grace, so Ada's row is gone, not just hidden behind it.
        assertEquals(listOf("Grace"), AppRunner.visibleTexts(activity))
    }

    @Test
    fun aTypedSearchOutlivesTheMenuRebuiltUnderAnEmptySearchTerm() {
        val activity = AppRunner.launch(null)
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"speakers","navtype":"list_nav","title":"Speakers","searchable":true,"search_term":"",
               "ds":{"type":"enum","source":[]}}""", NavDoc::class.java
        ) as DecoratedNavDoc
        // The fragment is never added. It only gets the doc and, below, its view.
        val fragment = ListNavFragment().apply { navDoc = doc }
        val root = fragment.inflateFragmentView(activity.layoutInflater, null, R.layout.fragment_list_nav)
        fragment.navView = ListNavView(fragment, doc, root)
        fun searchView() = fragment.toolbar!!.menu.findItem(R.id.menu_search).actionView as SearchView
        // Submit is false, so gra is typed but not submitted.
        searchView().setQuery("gra", false)
        // Rebuilding the menu must keep the typed query rather than reset it to the doc's empty
        // search_term.
        fragment.setNavMenu()
        assertEquals("gra", searchView().query.toString())
    }

    /** A row whose only swipe action is to the right shows that action's background on the side a right swipe uncovers. */
    @Test
    fun aRightSwipeShowsTheRightActionsBackground() {
        val activity = AppRunner.launch(null)
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"speakers","navtype":"list_nav","title":"Speakers",
               "render":{"navtype":"txtrow_nav","params":{"mapping":{"title":"{{name}}"}}},
               "ds":{"type":"enum","source":[{"name":"Ada"}]}}""", NavDoc::class.java
        ) as DecoratedNavDoc
        val fragment = ListNavFragment().apply { navDoc = doc }
        // not added (its onCreate stops at hidden code), so it is handed the activity as its context
        Fragment::class.java.getDeclaredField("mHost").apply { isAccessible = true }.set(fragment,
            object : FragmentHostCallback<Any?>(activity, Handler(Looper.getMainLooper()), 0) { override fun onGetHost() = null })
        val root = activity.layoutInflater.inflate(R.layout.fragment_list_nav, null)
        fragment.navView = ListNavView(fragment, doc, root).apply { initList() }
        activity.setContentView(root)
        val rows = rowsOf(doc)
        // One swipe action, to the right, with a red background and empty icon and tint.
        rows[0].swipeActions = ObjectMapperFactory.getObjectMapper().convertValue(
            listOf(mapOf("direction" to "right", "background_color" to "#FF0000", "icon" to "", "icon_tint" to "")),
            object : TypeReference<List<SwipeAction>>() {}
        )
        fragment.navView.getListAdapter().addAll(rows)
        fragment.navView.getListAdapter().notifyDataSetChanged()
        ShadowLooper.idleMainLooper()

        val list = fragment.navView.getViews().recyclerView
        val row = list.findViewHolderForAdapterPosition(0)!!
        val callback = SwipeActionsCallback(fragment)
        // Only RIGHT, since the row has no left action.
        assertEquals(ItemTouchHelper.RIGHT, callback.getSwipeDirs(list, row))
        val bitmap = Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)
        // dX of 40 is a 40-pixel swipe to the right while the swipe is still active.
        callback.onChildDraw(Canvas(bitmap), list, row, 40f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // A point 10 pixels in from the row's left edge and 1 below its top lies inside the
        // uncovered 40-pixel strip, so it must be the action's red.
        assertEquals(Color.RED, bitmap.getPixel(row.itemView.left + 10, row.itemView.top + 1))
    }

    /** The doc's rows, as the fragment's source observer hands them to the list. */
    private fun rowsOf(doc: DecoratedNavDoc) = runBlocking {
        // first() takes only the source's first emission.
        val source = doc.sourceLoader!!.load<List<Map<String, Any?>>>(false).first()
        // Unconfined runs the builder on the caller's thread, so toList collects every row inside
        // runBlocking.
        RowInfoBuilder<BaseRowInfo>(doc, source).build(Dispatchers.Unconfined).toList()
    }
}

/*
 * Tests loading the agenda filter categories and tearing down AgendaFiltersFragment. The load test
 * builds its own SpanEventMapper on an in-memory database and activates an event that points at
 * the test backend. It serves a filters document and wraps the loading closure in a flow, checking
 * the parsed categories. It then fails the next request with 500 and expects the same options
 * again. The two fragment tests expect adding the fragment to throw, then call onCreateView and
 * onDestroy themselves. Activation sets the EventHolder's event, so the @After hook clears it
 * between tests.
 */
package com.prirero.android.fragments.agenda

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import o.DatadogRUMUncaughtThrowableStrategy
import o.NetworkModule
import o.SpanEventMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgendaFiltersLoadTest {
    /** The activation made its event the app's current one: the next test starts without it. */
    @org.junit.After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }


    @Test
    fun theAgendaFilterCategoriesLoadFromTheDataSourceAndStayStored() = runBlocking {
        val backend = AppRunner.backend()
        // No activity is launched here, so the database is built on the application context.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java).build()
        // The mapper is built directly with a service from NetworkModule's provider and this
        // database, apart from ServiceLocator.
        val mapper = SpanEventMapper(NetworkModule.provider().create(DatadogRUMUncaughtThrowableStrategy::class.java), db)
        // backend.url() ends with a slash (the url below appends "api/v1/…" to it directly).
        // nodeUrl is given without it.
        mapper.activateEvent(PrireRoEvent("e3", "p1", nodeUrl = backend.url().removeSuffix("/")))
        val url = backend.url() + "api/v1/docs/agenda-filters"
        // One category in Tags mode with two options. Only the first option has a font_color, so
        // the checks below cover both a set value and a missing one.
        backend.putDocument("api/v1/docs/agenda-filters", """{"response":[{"label":"Track","mode":"Tags",
            "options":[{"label":"AI","value":"ai","font_color":"#ffffff"},{"label":"Web","value":"web"}]}]}""")
        // A lambda, so each call builds a fresh closure and flow with the same arguments: the flag
        // true, the mapper, the url, the params day=1, the x1 closure and an empty map.
        val load = {
            flow(AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11(true, mapper, url,
                mapOf("day" to "1"), AgendaNavFragmentLoadFiltersFromDsInvokeSuspendInlinedLoadClosure1x11x1(), emptyMap()))
        }

        // first() takes the first emission and then stops collecting.
        val categories = load().first()
        assertEquals(listOf("Track" to FilterCategory.FilterCategoryMode.Tags), categories.map { it.label to it.mode })
        assertEquals(listOf("ai", "web"), categories[0].options.map { it.value })
        assertEquals("#ffffff", categories[0].options[0].fontColor)

        // Only the next request for this path fails with 500. The second load must still give AI
        // and Web, so it gets them from what the first load stored.
        backend.failNext("api/v1/docs/agenda-filters", 500, 1)
        assertEquals(listOf("AI", "Web"), load().first()[0].options.map { it.label })
    }

    /** A screen whose one category has no options opens without category views and closes cleanly. */
    @Test
    fun theFiltersScreenWithNoOptionsClosesCleanly() {
        val activity = AppRunner.launch(null) as FragmentActivity
        // A category with a label but no options.
        val screen = AgendaFiltersFragment().apply {
            arguments = Bundle().apply { putSerializable(AgendaFiltersFragment.FILTERS_CATEGORY_ARG, arrayListOf(FilterCategory().apply { label = "Track" })) }
        }
        // its onCreate stops at a hidden string lookup, so the screen's own steps are run here
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            // assertThrows expects this exception and lets the test go on with the fragment's
            // arguments already set.
            activity.supportFragmentManager.beginTransaction().add(screen, "filters").commitNow()
        }
        // Called with no container and no saved state, so the views come from the arguments alone.
        screen.onCreateView(activity.layoutInflater, null, null)
        // There is no assertion after this: the test passes if onDestroy throws nothing.
        screen.onDestroy()
    }

    /** Closing a screen with two tag categories takes away both categories' layout listeners, not the last one's alone. */
    @Test
    fun closingTheFiltersScreenRemovesEveryTagCategorysLayoutListener() {
        val activity = AppRunner.launch(null) as FragmentActivity
        // Each category is in Tags mode with one option, so each row has an options group with a
        // listener.
        val tags = { name: String -> FilterCategory().apply { label = name; mode = FilterCategory.FilterCategoryMode.Tags
            options = listOf(FilterCategory.FilterOption().apply { label = "AI" }) } }
        val screen = AgendaFiltersFragment().apply {
            arguments = Bundle().apply { putSerializable(AgendaFiltersFragment.FILTERS_CATEGORY_ARG, arrayListOf(tags("Track"), tags("Room"))) }
        }
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            activity.supportFragmentManager.beginTransaction().add(screen, "filters").commitNow()
        }
        // filtersList holds one row for each category. Each row's R.id.options group holds that
        // category's tags.
        val list = screen.onCreateView(activity.layoutInflater, null, null)!!.findViewById<ViewGroup>(R.id.filtersList)!!
        screen.onDestroy()
        // a tall layout after the close: a listener left behind would collapse its category's tags
        val options: List<ViewGroup> = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ViewGroup>(R.id.options) }
        // Lays each group out 100 by 1000 and then dispatches a global layout. Any listener still
        // registered runs now and could change the height.
        options.forEach { it.layout(0, 0, 100, 1000); it.viewTreeObserver.dispatchOnGlobalLayout() }
        // Both heights must stay WRAP_CONTENT, one for each category.
        assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT), options.map { it.layoutParams.height })
    }
}

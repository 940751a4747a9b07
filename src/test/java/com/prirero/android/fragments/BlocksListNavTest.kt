/*
 * Opens a blocks list screen from a nav doc whose enum data source holds the blocks inline, then
 * checks what the screen renders and how it pages. open parses the doc, rewrites its navtype,
 * navigates to the blocks list destination and waits for the first block's text, so each test
 * starts from a rendered list. The paging test relies on the enum source returning the same blocks
 * again for the next page.
 */
package com.prirero.android.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.prirero.android.domain.db.PrireRoDB
import o.ServiceLocator
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A blocks list nav shows the blocks of its data source (a card with its elements, a text). */
@RunWith(RobolectricTestRunner::class)
class BlocksListNavTest {
    @Test
    fun blocksListShowsItsBlocks() {
        val (activity, screen) = open(
            """{"block_type":"block_card","id":"b1","data":{"content":{},"elements":[{"type":"text","config":{"text":"Keynote moved"}},
               {"type":"text","config":{"text":"Now in hall B"}}]}},
               {"block_type":"block_text","id":"b2","data":{"content":{"title":"Lunch","body":"From noon"}}}"""
        )
        // Blocks keep their source order, and while nothing is loading the adapter has exactly one
        // item per block.
        assertEquals(listOf("b1", "b2"), screen.blocks.map { it.id })
        assertEquals(2, screen.adapter.itemCount)
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("Keynote moved", "Now in hall B")))
    }

    /** The last block names a next page: at the end of the list it is loaded and added (the enum source gives the same page). */
    @Test
    fun blocksListLoadsTheNextPage() {
        val (_, screen) = open(
            """{"block_type":"block_text","id":"b1","data":{"content":{"title":"Keynote moved"}}},
               {"block_type":"block_text","id":"b2","next_page":{"page":2},"data":{"content":{"title":"Lunch"}}}"""
        )
        // the user scrolls to the end of the list
        screen.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBlocks)!!.scrollBy(0, 10000)
        // Scrolling to the end asks for next_page, and the enum source answers with the same two
        // blocks, so the ids b1, b2, b1, b2 appear. Waiting for isLoading to clear keeps the
        // checks below off a load that is still in progress.
        AppRunner.waitUntil { screen.blocks.size >= 4 && !screen.adapter.isLoading }
        assertEquals(listOf("b1", "b2", "b1", "b2"), screen.blocks.take(4).map { it.id })
        // After the append, the fragment's block list and the adapter's collection must be
        // identical, and itemCount must match them.
        assertEquals(screen.blocks, screen.adapterCollection)
        assertEquals(screen.blocks.size, screen.adapter.itemCount)
    }

    private fun open(source: String): Pair<android.app.Activity, BlocksListNavFragment> {
        val activity = AppRunner.launch(null)
        // the database's name is hidden (app/Injection.kt:211), so it is in memory
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"news","navtype":"blocks_list_nav","title":"News","ds":{"type":"enum","source":[$source]}}""",
            NavDoc::class.java
        )
        // its theme lookup would resolve the navtype's destination, which stops at hidden code (NavDirectionsType.kt:103)
        NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(doc, "page")
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_blocks_list, bundleOf(NavFragment.ARG_NAV_DOC to doc))
        // The screen is looked up only once the first block's text is visible, so the returned
        // fragment is the blocks list and has already rendered.
        AppRunner.waitUntil { AppRunner.visibleTexts(activity).contains("Keynote moved") }
        return activity to AppRunner.currentScreen(activity) as BlocksListNavFragment
    }
}

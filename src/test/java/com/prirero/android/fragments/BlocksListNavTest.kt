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

/** A blocks list nav shows the blocks of its data source. */
@RunWith(RobolectricTestRunner::class)
class BlocksListNavTest {
    @Test
    fun blocksListShowsItsBlocks() {
        val activity = AppRunner.launch(null)
        // the database's name is hidden (app/Injection.kt:209), so it is in memory
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"news","navtype":"blocks_list_nav","title":"News","ds":{"type":"enum","source":[
               {"block_type":"block_text","id":"b1","data":{"content":{"title":"Keynote moved","body":"Now in hall B"}}},
               {"block_type":"block_text","id":"b2","data":{"content":{"title":"Lunch","body":"From noon"}}}]}}""",
            NavDoc::class.java
        )
        // its theme lookup would resolve the navtype's destination, which stops at hidden code (NavDirectionsType.kt:103)
        NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(doc, "page")
        NavHostFragment.findNavController(AppRunner.currentScreen(activity))
            .navigate(R.id.to_fragment_blocks_list, bundleOf(NavFragment.ARG_NAV_DOC to doc))
        AppRunner.waitUntil { AppRunner.visibleTexts(activity).contains("Keynote moved") }

        val screen = AppRunner.currentScreen(activity) as BlocksListNavFragment
        assertEquals(listOf("b1", "b2"), screen.blocks.map { it.id })
        assertEquals(2, screen.adapter.itemCount)
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("Keynote moved", "Now in hall B")))
    }
}

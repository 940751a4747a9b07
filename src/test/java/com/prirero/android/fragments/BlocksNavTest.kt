/*
 * Renders a blocks page without going through navigation. The doc is parsed, a BlocksNavFragment
 * is attached for the view to hold, and a BlocksFragmentView built over an inflated layout is
 * given the loaded blocks and asked to render them. The layout is set as the content view before
 * rendering, so its texts are on screen when visibleTexts reads them.
 */
package com.prirero.android.fragments

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.infiniti.meetings.R
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A blocks page renders the blocks of its data source. The fragment manager attaches the fragment, whose onCreate
 * stops at a hidden check (BlocksNavFragment.kt:107), so the test hands its view the page and the blocks as
 * onCreateView's setupView does. A known navtype's theme lookup stops at NavDirectionsType.kt:103 (EventTheme.getNav),
 * so the page's navtype names no destination; the database's name is hidden (app/Injection.kt:211), so it is in memory.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksNavTest {
    @Test
    fun blocksPageShowsItsBlocks() {
        val activity = AppRunner.launch(null) as FragmentActivity
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"home","navtype":"page","title":"Home","ds":{"type":"enum","source":[
               {"block_type":"block_text","id":"b1","data":{"content":{"title":"Welcome","body":"Doors open at nine"}}}]}}""",
            NavDoc::class.java
        )
        val fragment = BlocksNavFragment()
        fragment.arguments = bundleOf(NavFragment.ARG_NAV_DOC to doc)
        // Any exception from attaching is discarded, and the fragment instance is passed to the
        // view below whether or not the commit finished.
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, "blocks").commitNow() }

        val root = activity.layoutInflater.inflate(R.layout.fragment_blocks_nav, null) as ViewGroup
        val navView = BlocksFragmentView(fragment, doc, root)
        activity.setContentView(root)
        // load(false) returns a flow; first() takes its first emission, which is the one block
        // parsed from the enum source.
        navView.blocks = runBlocking { doc.sourceLoader!!.load<List<BlockInfo<*, *>>>(false).first() }
        navView.renderBlocks()
        // Idling the main looper lets posted layout work finish before the texts are read.
        ShadowLooper.idleMainLooper()
        assertTrue(AppRunner.visibleTexts(activity).containsAll(listOf("Welcome", "Doors open at nine")))
    }
}

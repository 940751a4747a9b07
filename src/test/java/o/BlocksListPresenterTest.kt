package o

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import cardblock.TextElementTask
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.block.BlockInfo
import com.infiniti.meetings.AppRunner
import com.prirero.android.appreload.intents.InAppNotificationIntent
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A blocks list's presenter maps a page of its source's blocks to block items and keeps the next page; an in-app notice removes a block. */
@RunWith(RobolectricTestRunner::class)
class BlocksListPresenterTest {
    @Test
    fun blocksAreMappedAndALiveUpdateRemovesOne() {
        val presenter = presenter()
        val mapper = ObjectMapperFactory.getObjectMapper()
        // loadInitial stops at the hidden resolution of the user's photo URL (ImageLoader.kt:424): the page of blocks
        // that its source loader gives goes to the presenter's collector as it would
        val page = mapper.readValue("""[
            {"block_type":"block_card","id":"b1","data":{"content":{},"theme":{},"elements":[{"type":"text","config":{"text":"Keynote moved"}}]}},
            {"block_type":"block_text","id":"b2","next_page":{"page":2},"data":{"content":{"title":"Lunch","body":"From noon"},"theme":{}}}]""",
            object : TypeReference<List<BlockInfo<*, *>>>() {})
        runBlocking { BlockPageCollector(presenter, false).emit(page) }
        assertEquals(mapOf("page" to 2), presenter.nextPage)
        val sections = presenter.currentState().sections!!
        assertEquals(listOf("b1", "b2"), sections.map { it.id() })
        assertEquals("Keynote moved", ((sections[0] as CardBlock).data.single() as TextElementTask).text)

        ServiceLocator.localBroadcasts().sendBroadcastSync(InAppNotificationIntent("blocks:remove", mapOf("target" to "b2")))
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); presenter.currentState().sections!!.size == 1 }
        assertEquals(listOf("b1"), presenter.currentState().sections!!.map { it.id() })
    }

    /** New content for the list's doc is added after its blocks, with a notice carrying its action label. */
    @Test
    fun newContentIsAddedWithANotice() {
        val presenter = presenter()
        ServiceLocator.localBroadcasts().sendBroadcastSync(InAppNotificationIntent("blocks:new-content", mapOf("target" to "news",
            "action_label" to "2 new posts", "blocks" to arrayListOf(mapOf("block_type" to "block_text", "id" to "n1",
                "data" to mapOf("content" to mapOf("title" to "Doors open"), "theme" to emptyMap<String, Any>()))))))
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); presenter.currentState().sections != null }
        assertEquals(listOf("n1"), presenter.currentState().sections!!.map { it.id() })
        assertEquals(listOf("2 new posts"), presenter.currentState().notices.map { (it as NewContentNotice).label })
    }

    /** A load that fails ends the loading with the error. */
    @Test
    fun aFailedLoadEndsTheLoadingWithItsError() {
        val presenter = presenter("""["not a block"]""")
        loadInitial(presenter)
        AppRunner.waitUntil { !presenter.currentState().isLoading }
        assertFalse(presenter.currentState().isLoading)
        assertNotNull(presenter.currentState().error)
    }

    /** A next page asked for again while it loads is added once: the earlier load is cancelled. */
    @Test
    fun aNextPageAskedForTwiceIsAddedOnce() {
        val presenter = presenter("""[{"block_type":"block_text","id":"b1","next_page":{"page":2},"data":{"content":{},"theme":{}}}]""")
        loadInitial(presenter)
        AppRunner.waitUntil { presenter.currentState().sections != null }
        // asked off the main thread, both loads wait for it, so the first page can't arrive before the second ask
        thread { presenter.loadNextPage("b1"); presenter.loadNextPage("b1") }.join()
        AppRunner.waitUntil { !presenter.currentState().isLoading }
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("b1", "b1"), presenter.currentState().sections!!.map { it.id() })
    }

    /** Blocks inserted at the bottom of a shown list come after its last block. */
    @Test
    fun blocksInsertedAtTheBottomComeAfterTheLastBlock() {
        val presenter = presenter()
        val page = ObjectMapperFactory.getObjectMapper().readValue("""[{"block_type":"block_text","id":"b1","data":{"content":{},"theme":{}}},
            {"block_type":"block_text","id":"b2","data":{"content":{},"theme":{}}}]""", object : TypeReference<List<BlockInfo<*, *>>>() {})
        runBlocking { BlockPageCollector(presenter, false).emit(page) }
        ServiceLocator.localBroadcasts().sendBroadcastSync(InAppNotificationIntent("blocks:insert", mapOf("target" to "news", "add_to" to "bottom",
            "blocks" to listOf(mapOf("block_type" to "block_text", "id" to "n1", "data" to mapOf("content" to emptyMap<String, Any>(), "theme" to emptyMap<String, Any>()))))))
        AppRunner.waitUntil { ShadowLooper.idleMainLooper(); presenter.currentState().sections!!.size == 3 }
        assertEquals(listOf("b1", "b2", "n1"), presenter.currentState().sections!!.map { it.id() })
    }

    /** Loads the presenter's first page for an event that is not the app's current one. */
    private fun loadInitial(presenter: BlocksListPresenter) {
        val holder = app.EventHolder.getInstance()
        val current = holder.prireRoEvent
        ServiceLocator.eventClient().event = PrireRoEvent("e1", "p1")
        holder.prireRoEvent = null // with no current event the user's photo URL skips the hidden helper
        try {
            presenter.loadInitial()
        } finally {
            holder.prireRoEvent = current
        }
    }

    private fun presenter(source: String = "[]"): BlocksListPresenter {
        val activity = AppRunner.launch(null) as FragmentActivity
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"news","navtype":"blocks_list_nav","title":"News","ds":{"type":"enum","source":$source}}""", BlocksListNavDoc::class.java)
        return ViewModelProvider(activity, BlocksListPresenter.Factory(activity, bundleOf("nav_doc" to doc)))[BlocksListPresenter::class.java]
    }
}

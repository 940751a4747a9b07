package com.prirero.android.homefeed

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The home feed's view model loads the posts of its nav doc's source and the feed draws each with its block creator, a
 * card with the compose card, an empty state with the compose empty block.
 * The screen's scaffold composes its write-a-post button first, which stops at a hidden check
 * (HomeFeedComposeFragment.kt:122), so the test composes the feed under it (HomeFeedContent) as the scaffold does; a
 * known navtype's theme lookup stops at NavDirectionsType.kt:103, so the doc's navtype names no destination.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Test
    fun homeFeedShowsThePostsOfItsSource() {
        val posts = listOf("Ada", "Doors open at nine", "Welcome", "Lunch is served")
        composeFeed(
            """{"block_type":"block_feed_topic","id":"p1","data":{"content":{"title":"Ada","description":"Doors open at nine"},"actions":{},"theme":{}}},
               {"block_type":"block_text","id":"p2","data":{"content":{"title":"Welcome","body":"Lunch is served"}}}"""
        ) { it.containsAll(posts) }
    }

    /** A card is drawn by the compose card: its text and media text elements. */
    @Test
    fun homeFeedDrawsACardWithTheComposeCard() {
        composeFeed(
            """{"block_type":"block_card","id":"c1","data":{"content":{},"theme":{},"elements":[{"type":"text","config":{"text":"Keynote moved"}},
               {"type":"mediatext","config":{"title":"Hall B","subtitle":"At ten"}}]}}"""
        ) { texts -> texts.any { it.startsWith("Keynote moved") } && texts.containsAll(listOf("Hall B", "At ten")) }
    }

    /** An empty state is drawn by the compose empty block: its title, and its image loaded. */
    @Test
    fun homeFeedDrawsAnEmptyState() {
        val image = "${AppRunner.backend().url()}files/empty.png"
        composeFeed(
            """{"block_type":"block_empty_state","id":"e1","data":{"content":{"title":"No posts yet","image_url":"$image"},"theme":{}}}"""
        ) { it.contains("No posts yet") && AppRunner.backend().requests().contains("GET /files/empty.png") }
    }

    /** The nav doc's parallax header image heads the feed: its image is loaded. */
    @Test
    fun homeFeedLoadsItsParallaxHeader() {
        val header = "${AppRunner.backend().url()}files/header.png"
        composeFeed("", """"parallax_header":{"image_url":"$header"},""") { AppRunner.backend().requests().contains("GET /files/header.png") }
    }

    /** A card's text element shows its new text when it is composed again with another. */
    @Test
    fun cardTextShowsANewText() {
        val activity = AppRunner.launch(null) as FragmentActivity
        val text = mutableStateOf("Keynote moved")
        val style = app.TextConfig(app.Margin(), 14, "#000000", "", null, 1)
        activity.setContentView(ComposeView(activity).apply { setContent { o.CardText(text.value, style, currentComposer, 0) } })
        ShadowLooper.idleMainLooper()
        text.value = "Keynote cancelled"
        ShadowLooper.idleMainLooper()
        assertTrue(AppRunner.visibleTexts(activity).toString(), AppRunner.visibleTexts(activity).contains("Keynote cancelled"))
    }

    private fun composeFeed(source: String, header: String = "", shown: (List<String>) -> Boolean) {
        val activity = AppRunner.launch(null) as FragmentActivity
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(activity, PrireRoDB::class.java).build()
        val doc = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"feed",$header"navtype":"blocks_list_nav","title":"Feed","ds":{"type":"enum","source":[$source]}}""",
            BlocksListNavDoc::class.java
        ).also { NavDoc::class.java.getDeclaredField("navtype").apply { isAccessible = true }.set(it, "page") }
        val fragment = HomeFeedComposeFragment()
        fragment.arguments = bundleOf("nav_doc" to doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, "feed").commitNow()

        val holder = HomeFeedComposeFragment.BlocksListStateHolder(doc)
        val view = ComposeView(activity).apply {
            setContent { fragment.HomeFeedContent(fragment.viewModel.viewState(), holder, currentComposer, 0) }
        }
        activity.setContentView(view)
        // The feed is composed before its view model has loaded and recomposed with the blocks; the list lays out
        // its items when it is drawn
        AppRunner.waitUntil {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            shown(AppRunner.visibleTexts(activity))
        }
        assertTrue(AppRunner.visibleTexts(activity).toString(), shown(AppRunner.visibleTexts(activity)))
    }
}

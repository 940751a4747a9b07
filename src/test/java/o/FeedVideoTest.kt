package o

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A feed video's compose box loads its url into the feed's shared player and lets it go when it leaves the screen. */
@RunWith(RobolectricTestRunner::class)
class FeedVideoTest {
    @Test
    fun feedVideoBoxLoadsTheSharedPlayerUntilItLeaves() {
        val activity = AppRunner.launch(null)
        val url = AppRunner.backend().url() + "media/feed.mp4"
        // No other feed video holds the shared player.
        val controller = PlayerManager.controller().apply { setActive(false) }
        val box = ComposeView(activity).apply {
            setContent { Column { FeedVideoKt.FeedVideo(this, true, "k1", url, "c1", {}, currentComposer, 0) } }
        }
        activity.addContentView(box, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ShadowLooper.idleMainLooper()
        val view = find(box)!!

        assertTrue(controller.isActive)
        assertEquals(url, controller.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        box.disposeComposition()
        assertNull(view.controller)
        assertTrue(controller.listeners.none { it is LiveStreamEventListener })
    }

    /** Nothing in the app marks the shared player free again: the next test's feed video starts with it free. */
    @org.junit.After
    fun freePlayer() {
        PlayerManager.controller().setActive(false)
    }

    private fun find(view: View): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}

/*
 * Mounts FeedVideo boxes in ComposeViews on a launched activity and checks, through
 * PlayerManager's shared controller, which url the player holds as each box is added and removed.
 * show composes a box and idles the main looper, and find walks the view tree to reach the box's
 * PlayerView.
 */
package o

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A feed video's compose box loads its url into the feed's shared player and lets it go when it leaves the screen, for the next one. */
@RunWith(RobolectricTestRunner::class)
class FeedVideoTest {
    @Test
    fun feedVideoBoxLoadsTheSharedPlayerUntilItLeaves() {
        val activity = AppRunner.launch(null)
        val url = AppRunner.backend().url() + "media/feed.mp4"
        val controller = PlayerManager.controller()
        val first = show(activity, "k1", url)
        val view = find(first)!!

        assertEquals(url, controller.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        (first.parent as ViewGroup).removeView(first)
        // Removing the view on the line above detaches the box, so the PlayerView found earlier
        // must have no controller and no LiveStreamEventListener may stay on the shared
        // controller.
        assertNull(view.controller)
        assertTrue(controller.listeners.none { it is LiveStreamEventListener })

        // The next feed video takes the player that the first let go and loads its url.
        val next = AppRunner.backend().url() + "media/next.mp4"
        val second = show(activity, "k2", next)
        assertEquals(next, controller.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        (second.parent as ViewGroup).removeView(second)
        // With both boxes gone, the shared controller must report itself inactive.
        assertFalse(controller.isActive)
    }

    private fun show(activity: android.app.Activity, key: String, url: String) = ComposeView(activity).apply {
        // FeedVideo gets the Column scope, the key in two positions, the url, an empty callback,
        // the current composer and a zero last argument.
        setContent { Column { FeedVideoKt.FeedVideo(this, true, key, url, key, {}, currentComposer, 0) } }
        activity.addContentView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Idling runs the composition and its effects, so the PlayerView exists and the media item
        // is set before show returns.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search that returns view itself or the first PlayerView below it, or null when
     * there is none. The caller's !! turns null into a test failure.
     */
    private fun find(view: View): PlayerView? =
        view as? PlayerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}

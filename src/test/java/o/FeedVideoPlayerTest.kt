/*
 * Attaches two PlayerStateObservers, each for its own PlayerView with the same backend video url,
 * to a LifecycleOwner whose state is moved by hand. Moving to CREATED makes the first view take
 * PlayerManager's shared controller and leaves the second without one. A click on the first view
 * opens PlayerFragment. DESTROYED takes the controller from the view, stops play, removes the
 * listener and leaves the controller inactive.
 */
package o

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.infiniti.meetings.AppRunner
import com.prirero.android.ui.player.PlayerFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** An autoplaying feed video takes the shared player unless another holds it, opens the player screen when tapped, and lets go when its screen ends. */
@RunWith(RobolectricTestRunner::class)
class FeedVideoPlayerTest {
    @Test
    fun autoplayingFeedVideoHoldsTheSharedPlayer() {
        // On a lifecycle of its own: the home feed's video block stops at hidden nav doc ids (HomeFeedComposeFragment.3.kt:90).
        val activity = AppRunner.launch(null)
        val url = AppRunner.backend().url() + "media/feed.mp4"
        val view = PlayerView(activity)
        val other = PlayerView(activity)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        // One listener shared by both observers, with an empty block.
        val listener = LiveStreamEventListener("c1") {}
        owner.lifecycle.addObserver(PlayerStateObserver(true, view, url, listener, "c1"))
        // Added second, so this observer runs after the first has taken the controller, and its
        // view gets none.
        owner.lifecycle.addObserver(PlayerStateObserver(true, other, url, listener, "c2"))
        // The registry starts at INITIALIZED; moving to CREATED notifies the observers in the
        // order they were added.
        owner.lifecycle.currentState = Lifecycle.State.CREATED

        val controller = PlayerManager.controller()
        assertSame(controller, view.controller)
        assertNull(other.controller)
        // The holder's controller is set to play when ready, and the listener is among the
        // controller's listeners.
        assertTrue(controller.player.playWhenReady && listener in controller.listeners)

        view.performClick()
        ShadowLooper.idleMainLooper()
        // Tapping the view that holds the player opens PlayerFragment once the posted navigation
        // runs.
        assertTrue(AppRunner.currentScreen(activity) is PlayerFragment)

        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        assertNull(view.controller)
        // DESTROYED undoes all three: play is stopped, the listener is gone and the controller is
        // inactive.
        assertFalse(controller.player.playWhenReady || listener in controller.listeners || controller.isActive)
    }
}

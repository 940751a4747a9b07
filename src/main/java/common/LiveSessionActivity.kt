/*
 * Hosts the live stream fragment over the whole content area. For as long as the activity lives,
 * it collects the picture-in-picture bus through a LiveSessionFlow and feeds each item to a
 * LiveSessionCollectStep built on this activity. The intent's extras become the fragment's
 * arguments unchanged.
 */
package common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import kotlinx.coroutines.launch
import o.LiveSessionCollectStep
import o.LiveSessionFlow
import o.ServiceLocator

/** The live session's host activity: the live stream screen, its arguments from the intent's extras. */
class LiveSessionActivity : AppCompatActivity(), PipCapableActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // it closes when asked to on the picture-in-picture bus
        val step = LiveSessionCollectStep(this)
        // lifecycleScope cancels the collection when the activity is destroyed, so the step is not
        // run after that.
        lifecycleScope.launch { LiveSessionFlow(ServiceLocator.pictureInPictureManager().bus.events).collect { step(it) } }
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LiveStreamComposeFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    /** Another picture-in-picture screen takes its place: the live session closes. */
    fun handleLiveSession() = finish()
}

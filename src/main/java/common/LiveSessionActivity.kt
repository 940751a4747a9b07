package common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import o.ServiceLocator

/** The live session's host activity: the live stream screen, its arguments from the intent's extras. */
class LiveSessionActivity : AppCompatActivity(), PipCapableActivity {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.pictureInPictureManager().register(PictureInPictureActivities.LiveSession, this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LiveStreamComposeFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    override fun onDestroy() {
        ServiceLocator.pictureInPictureManager().unregister(this)
        super.onDestroy()
    }
}

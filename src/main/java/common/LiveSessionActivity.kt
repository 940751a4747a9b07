package common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.di.PictureInPictureActivities
import o.ServiceLocator

/** The live session's host activity (not in the first commit); its live stream screen is out of the build. */
class LiveSessionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.pictureInPictureManager().register(PictureInPictureActivities.LiveSession, this)
    }

    override fun onDestroy() {
        ServiceLocator.pictureInPictureManager().unregister(this)
        super.onDestroy()
    }
}

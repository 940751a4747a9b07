/*
 * Sends shareexternal targets through the function broadcast and reads the chooser intent that the
 * activity starts. share launches the app, nulls AppLockManager's lockProperties by reflection
 * before sending, and puts the JSON after the question mark. A text share is ready after one
 * looper pass. An image share first downloads its file from AppRunner's backend, so that test
 * polls for the chooser.
 */
package com.prirero.android.functions

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A share target opens the system chooser for its text, or its downloaded image, through ShareHelper. */
@RunWith(RobolectricTestRunner::class)
class ShareFunctionTest {
    private fun share(json: String): android.app.Activity {
        val activity = AppRunner.launch(null)
        // As in AlertFunctionTest: the lock decision would stop at a hidden key (app/AppLockManager.java:56).
        app.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }.set(app.AppLockManager.getInstance(), null)
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", "prirero://shareexternal?$json"))
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun shareExternalOpensTheChooserWithTheText() {
        val activity = share("""{"type":"text","content":"Now in hall B","filename":"Room change"}""")
        // The text share's chooser is started without a result, so nextStartedActivity holds it.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain" to "Now in hall B", send.type to send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun shareExternalSharesTheDownloadedImageAsContentUri() {
        AppRunner.backend().putDocument("files/map.png", "PNG")
        val activity = share("""{"type":"image","content":"${AppRunner.backend().url()}files/map.png","filename":"map.png"}""")
        var chooser: Intent? = null
        // The image share's chooser is started for a result and only after the download, so the
        // wait rereads nextStartedActivityForResult until one appears.
        AppRunner.waitUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { chooser = it } != null }
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content uri ending in the filename map.png, and reading it back through
        // the content resolver yields the served bytes, PNG.
        assertEquals("content" to "map.png", uri.scheme to uri.lastPathSegment)
        assertEquals("PNG", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }
}

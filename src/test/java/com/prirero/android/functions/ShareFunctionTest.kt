package com.prirero.android.functions

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A share target opens the system chooser for its text through ShareHelper. */
@RunWith(RobolectricTestRunner::class)
class ShareFunctionTest {
    @Test
    fun shareExternalOpensTheChooserWithTheText() {
        val activity = AppRunner.launch(null)
        // As in AlertFunctionTest: the lock decision would stop at a hidden key (app/AppLockManager.java:56).
        app.AppLockManager::class.java.getDeclaredField("lockProperties").apply { isAccessible = true }.set(app.AppLockManager.getInstance(), null)
        val target = """prirero://shareexternal?{"type":"text","content":"Now in hall B","filename":"Room change"}"""
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", target))
        ShadowLooper.idleMainLooper()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain" to "Now in hall B", send.type to send.getStringExtra(Intent.EXTRA_TEXT))
    }
}

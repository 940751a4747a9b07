/*
 * Starts the job service directly with hand-built JobParameters whose extras mark a notification
 * job. It then reads what was posted through Robolectric's NotificationManager shadow. runJob
 * builds the parameters and calls onStartJob, and posted lists the notifications. Each test
 * launches the app's activity first and reads the notifications through it.
 */
package o

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.os.Bundle
import android.os.PersistableBundle
import com.infiniti.meetings.AppRunner
import com.prirero.android.PrireRoActivity
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.callConstructor
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** The local notification job posts its notification, and tapping it opens the app on its event. */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationTest {

    private fun runJob(extras: PersistableBundle) {
        // JOB_KIND selects the notification job. It is written into the caller's bundle, which
        // changes that bundle.
        extras.putInt("JOB_KIND", JobKindType.NOTIFICATION.code)
        // JobParameters is built by reflection, so these types must match, in order, a declared
        // constructor of JobParameters. values gives each type its argument at the same index.
        val types = listOf(android.os.IBinder::class.java, String::class.java, Int::class.java,
            PersistableBundle::class.java, Bundle::class.java, android.content.ClipData::class.java,
            Int::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
            Array<android.net.Uri>::class.java, Array<String>::class.java, android.net.Network::class.java)
        // Only the third argument 1, the extras and an empty Bundle carry data. Every other
        // argument is null, zero or false.
        val values = listOf(null, null, 1, extras, Bundle(), null, 0, false, false, false, null, null, null)
        // Int::class.java is the primitive int class that the constructor lookup needs. The
        // unchecked cast lets from take each value as Any?.
        val params = callConstructor(JobParameters::class.java,
            *types.indices.map { from(types[it] as Class<Any?>, values[it]) }.toTypedArray())
        // The assertions come straight after this call, so the test relies on the notification
        // being posted by the time onStartJob returns.
        Robolectric.setupService(PrireRoJobService::class.java).onStartJob(params)
    }

    private fun posted(activity: Activity) = shadowOf(activity.getSystemService(NotificationManager::class.java)!!).allNotifications

    @Test
    fun scheduledNotificationIsPostedAndOpensTheApp() {
        val activity = AppRunner.launch(null)
        // The extras that NotificationScheduler gives the job (its scheduling stops at RenderValues' hidden lookup).
        runJob(PersistableBundle().apply {
            putString("eid", "e1"); putString("pid", "p1"); putString("title", "Keynote")
            putString("subtitle", "Starts in Hall A"); putInt("status", 1)
        })

        // single() fails unless exactly one notification was posted.
        val notification = posted(activity).single()
        assertEquals("Keynote", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Starts in Hall A", notification.extras.getString(Notification.EXTRA_TEXT))
        // The content intent's saved Intent shows which activity a tap opens, and the job's eid
        // extra must reach it as event_id.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PrireRoActivity::class.java.name, opened.component!!.className)
        assertEquals("e1", opened.getStringExtra("event_id"))
    }

    @Test
    fun cancelledNotificationIsNotPosted() {
        val activity = AppRunner.launch(null)
        // status is a string here rather than an int, and there is no eid or pid. The test expects
        // nothing to be posted.
        runJob(PersistableBundle().apply { putString("title", "Keynote"); putString("status", "Cancelled") })

        assertTrue(posted(activity).isEmpty())
    }
}

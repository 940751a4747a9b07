/*
 * Activates an event whose nodeUrl points at the stub backend's signal hub and connects
 * SignalSocket. It then publishes an in-app notification message for that event and waits for the
 * matching local broadcast. The receiver filters on the notice action prefix plus the
 * notification_name, so only the survey notice is caught.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A notification signal from the event's socket reaches the app's listener and raises its in-app notification. */
@RunWith(RobolectricTestRunner::class)
class SignalSocketTest {
    /** The activation made its event the app's current one: the next test starts without it. */
    @org.junit.After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun notificationSignalRaisesTheInAppNotification() {
        val backend = AppRunner.backend()
        val context: Context = RuntimeEnvironment.getApplication()
        // The database is replaced before ServiceLocator's mapper is fetched below.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build()
        val hub = backend.signals()
        runBlocking {
            // activateEvent suspends, so it runs inside runBlocking. The event's key comes from
            // openSession and its url from the hub.
            ServiceLocator.spanEventMapper().activateEvent(PrireRoEvent("e5", "p5", authKey = backend.openSession("e5"), nodeUrl = hub.nodeUrl()))
        }
        val shown = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                shown.add(intent)
            }
        }, IntentFilter(BaseAppReloadReceiver.ACTION_NOTICE_PREFIX + "survey"))

        // SignalSocket connects with a null argument before the message is published.
        SignalSocket().connect(null)
        // notification_name picks the broadcast action, and notification_data becomes the
        // broadcast's extra.
        val payload = mapOf("notification_type" to "in_app_notification",
            "data" to mapOf("notification_name" to "survey", "notification_data" to mapOf("id" to "s1")))
        // The message type ends with p5, the activated event's second id, and the test expects
        // publish to return 1.
        assertEquals(1, hub.publish("e5", mapOf("type" to "notifications/showInAppNotification/p5", "notificationPayload" to payload)))
        // Delivery passes through the socket and a local broadcast, so the test waits for the
        // receiver.
        AppRunner.waitUntil { shown.isNotEmpty() }

        // The published notification_data arrives unchanged as the broadcast's serializable extra.
        assertEquals(mapOf("id" to "s1"), shown.single().getSerializableExtra(BaseAppReloadReceiver.EXTRA_NOTICE_DATA))
    }
}

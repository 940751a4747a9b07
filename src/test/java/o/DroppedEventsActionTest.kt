/*
 * Registers a local broadcast receiver for the EXECUTE_PRIRERO_FUNCTION action that records each
 * intent's target extra, then processes two DroppedEventsAction bundles. In one bundle the events
 * string is a JSON array; in the other it is a bare string. After the main looper idles, the three
 * targets must have arrived in bundle order, and within a bundle in array order.
 */
package o

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A push that names dropped events hands each event's function to the screens; a plain string is one event. */
@RunWith(RobolectricTestRunner::class)
class DroppedEventsActionTest {

    @Test
    fun eachDroppedEventRunsItsFunction() {
        val context = AppRunner.launch(null).applicationContext
        // The app opens its database under a hidden name (app/Injection.kt:211); the push processors need one.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build()
        val targets = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                targets += intent.getStringExtra("target")
            }
        }, IntentFilter("com.prirero.android.EXECUTE_PRIRERO_FUNCTION"))

        // A JSON array of two targets gives two broadcasts, one per element.
        DroppedEventsAction(Bundle().apply { putString("events", "[\"fn://open?id=1\",\"fn://reload\"]") }).process()
        // Not a JSON array, so the whole string is the single target.
        DroppedEventsAction(Bundle().apply { putString("events", "fn://badge") }).process()
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receiver.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("fn://open?id=1", "fn://reload", "fn://badge"), targets)
    }
}

/*
 * Sends one in-app notification push through the messaging client and the app's messaging service,
 * then checks the local broadcast that comes out of them. The test launches the app and gives
 * ServiceLocator an in-memory database. It registers a receiver for the notice's action, delivers
 * the payload, starts the service that delivery queued, and waits for the broadcast.
 */
package com.prirero.android.services.gcm

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.db.PrireRoDB
import o.MessagingClient
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An in-app notification push reaches the app's messaging service and is handed to the screens as the named notice. */
@RunWith(RobolectricTestRunner::class)
class InAppPushTest {

    @Test
    fun inAppPushBroadcastsItsNotice() {
        val context = AppRunner.launch(null).applicationContext as Application
        // The app opens its database under a hidden name (app/Injection.kt:211); the push processors need one.
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build()
        // Collects every broadcast that has the poll_opened notice action. The asserts use
        // single(), so a second broadcast would also fail the test.
        val notices = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                notices += intent
            }
        }, IntentFilter("com.prirero.android.reload.notice:poll_opened"))

        MessagingClient.getInstance().deliver(context, mapOf("payload" to """{"notification_type":"in_app_notification",
            "data":{"notification_name":"poll_opened","notification_data":{"poll":"p3"}}}"""))
        // Robolectric records a started service without running it. nextStartedService takes that
        // recorded intent, and create plus startCommand then run the service's lifecycle on it.
        Robolectric.buildService(PrireRoMessagingService::class.java, shadowOf(context).nextStartedService).create()
            .startCommand(0, 1)

        AppRunner.waitUntil { notices.isNotEmpty() }
        assertEquals("poll_opened", notices.single().getStringExtra("notice_name"))
        assertEquals(mapOf("poll" to "p3"), notices.single().getSerializableExtra("notice_data"))
    }
}

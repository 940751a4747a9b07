/*
 * Attaches a ComponentManager to a lifecycle driven by hand and watches the signal hub's delivery
 * count for the event's channel as the lifecycle moves. The event is activated with a session key
 * and the hub's node URL, so the connection opened on RESUMED reaches that hub. publish returns
 * how many listeners got the signal: 1 while connected, 0 once CREATED has closed the connection.
 */
package com.prirero.android.di

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import com.infiniti.meetings.AppRunner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import common.AppLock
import common.LocalRepository
import kotlinx.coroutines.runBlocking
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Coming to the foreground opens the event's live connection; going to the background closes it and locks the app. */
@RunWith(RobolectricTestRunner::class)
class ComponentManagerTest {
    /** The activation made its event the app's current one: the next test starts without it. */
    @org.junit.After
    fun clearEvent() {
        app.EventHolder.getInstance().prireRoEvent = null
    }

    @Test
    fun foregroundConnectsAndBackgroundDisconnectsAndLocks() {
        val backend = AppRunner.backend()
        val context = RuntimeEnvironment.getApplication()
        ServiceLocator.database = Room.inMemoryDatabaseBuilder(context, PrireRoDB::class.java).build()
        val hub = backend.signals()
        // an earlier screen may have left the registry on its event's notification listener
        AppRunner.resetSignalRegistry()
        runBlocking {
            // activateEvent suspends, so runBlocking waits until the event is active before the
            // lifecycle starts moving.
            ServiceLocator.spanEventMapper().activateEvent(PrireRoEvent("e8", "p8", authKey = backend.openSession("e8"), nodeUrl = hub.nodeUrl()))
        }
        LocalRepository.setup(context)
        val owner = object : LifecycleOwner {
            // createUnsafe leaves out LifecycleRegistry's main-thread checks, so the test can set
            // the state directly.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(ComponentManager())
        // The signal's type ends with the event's p8 id, matching the activated event.
        val signal = mapOf<String, Any>("type" to "notifications/showInAppNotification/p8", "notificationPayload" to mapOf<String, Any>())

        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        // The count is read without waiting, so the connection has to exist by the time RESUMED is
        // set.
        assertEquals(1, hub.publish("e8", signal))

        // The app is unlocked by hand so that going to the background visibly turns it back to
        // locked.
        AppLock.getInstance().isUnlocked = true
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        assertFalse(AppLock.getInstance().isUnlocked)
        var reached = 1
        // Disconnection can finish later, so the count is polled until no listener receives the
        // signal. reached holds the last count seen, and it starts at 1 so the assertion fails if
        // it never dropped.
        AppRunner.waitUntil { reached = hub.publish("e8", signal); reached == 0 }
        assertEquals(0, reached)
    }
}

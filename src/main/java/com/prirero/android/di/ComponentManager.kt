/*
 * Ties app-wide services to the onStart and onStop callbacks. onStart registers a connectivity
 * receiver, starts the foreground monitor, tracks a usage event, observes the user session, runs
 * startup tasks and opens the live connection; onStop undoes these and also locks the app and
 * clears pending tracker state. The receiver and observer are each built once per instance, so
 * onStop removes exactly what onStart added, and onStop expects onStart to have run first.
 * handleChange is the static entry that runs the on-show app scripts of a given manager.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager
import app.ComponentManagerObserver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import o.EventTracker
import common.AppLock
import o.AppContextHolder
import o.ConnectivityChangeReceiver
import common.ForegroundMonitor
import common.IdleTimer
import o.SignalSocket
import common.LocalRepository
import o.ServiceLocator
import common.StartupTasks
import o.Timings
import common.UserSession
import o.`FontFamilyResolverImpl$createDefaultTypeface$1`
import o.`LayoutIntrinsics$boringMetrics$2`

// Starts app-wide services when the app comes to the foreground and stops them when it goes to the background.
class ComponentManager private constructor(
    private val appScriptsExecutor: AppScriptsExecutor,
    private val userSession: UserSession,
    private val foregroundMonitor: ForegroundMonitor,
    private val liveConnection: SignalSocket
) : `LayoutIntrinsics$boringMetrics$2` {

    // Runs the "on show" app scripts whenever the session state changes.
    private val observer = ComponentManagerObserver(this)

    /**
     * Built once and held in a field so that onStop unregisters the same instance onStart
     * registered.
     */
    private val receiver = ConnectivityChangeReceiver(
        ComponentManagerCallback(this)
    )

    /**
     * Pulls all four dependencies from ServiceLocator, while the private primary constructor takes
     * them directly.
     */
    constructor() : this(
        ServiceLocator.getAppScriptsExecutor(),
        ServiceLocator.getUserSession(),
        ServiceLocator.getForegroundMonitor(),
        ServiceLocator.getLiveConnection()
    )

    override fun onStart(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {
        // CONNECTIVITY_ACTION is broadcast when network connectivity changes, so the receiver
        // hears about it only while the app is started.
        val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        AppContextHolder.context().registerReceiver(receiver, connectivityFilter)

        ForegroundMonitor.start(foregroundMonitor)
        trackUsageEvent()

        // observeForever is not bound to a lifecycle owner, so the observer keeps receiving
        // session changes until removeObserver in onStop.
        userSession.liveData.observeForever(observer)
        StartupTasks.run()
        liveConnection.connect(null)
        // needsReconnect is set only when connect has left a socket in place; with a null socket
        // the flag is untouched.
        if (liveConnection.socket != null)
            liveConnection.needsReconnect = true
    }

    override fun onResume(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {
        // The idle timer is reset on both resume and pause, so each transition restarts it.
        IdleTimer.instance.reset()
    }

    override fun onPause(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {
        IdleTimer.instance.reset()
    }

    override fun onStop(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {
        AppContextHolder.context().unregisterReceiver(receiver)
        userSession.liveData.removeObserver(observer)

        // Throws IllegalStateException if the repository has not been set up yet.
        val repository = LocalRepository.instance
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        repository.pause()
        foregroundMonitor.stop()
        val appLock = AppLock.getInstance()
        // Each stop starts the "appLockTime" timing and clears isUnlocked.
        Timings.start("appLockTime")
        appLock.isUnlocked = false
        // A second usage event is tracked here, before the timed events and pending event are
        // cleared below.
        trackUsageEvent()
        val tracker = EventTracker.instance
        tracker.timedEvents.clear()
        tracker.pendingEvent = null
        liveConnection.disconnect("going in background!")
        // allFinished runs after the live connection has been told to disconnect.
        EventTracker.instance.allFinished()
    }

    // Starts a usage event for a signed-in user unless tracking is off.
    private fun trackUsageEvent() {
        // Without a current user no event is created or tracked.
        if (userSession.currentUser != null) {
            val tracker = EventTracker.instance
            val event: TimedEvent = UsageEvent()
            if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
                tracker.track(event)
            }
        }
    }

    /**
     * Nothing needs to happen on create or destroy; all work is paired across start and stop.
     */
    override fun onCreate(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {}

    override fun onDestroy(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {}

    companion object {
        /**
         * JvmStatic exposes handleChange as a static method to Java callers.
         */
        @JvmStatic
        fun handleChange(manager: ComponentManager) {
            manager.appScriptsExecutor.executeOnShowAppScripts()
        }
    }
}

/*
 * Relays window layout changes from an optional sidecar extension to registered consumers, each on
 * its own executor. One shared instance comes from getOrCreate. Registrations change under the
 * companion lock. The sidecar hears about an activity only at its first registration and after its
 * last removal; later registrations for that activity get the last known info replayed instead.
 * Without a sidecar, registering yields an empty layout immediately and unregistering does
 * nothing.
 */
package o

import android.app.Activity
import android.content.Context
import androidx.window.layout.SidecarCompat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SidecarWindowBackend(
    private val sidecar: WindowExtension?
) : LayoutBackend {
    /**
     * Copy-on-write lets the sidecar callback iterate without taking the lock while registrations
     * change.
     */
    private val listeners = CopyOnWriteArrayList<Registration>()

    init {
        sidecar?.setExtensionCallback(SidecarListener())
    }

    override fun registerLayoutChangeCallback(
        activity: Activity,
        executor: Executor,
        available: ValueConsumer<WindowLayout.Info>
    ) {
        lock.withLock {
            val sidecar = sidecar
            if (sidecar == null) {
                // The consumer gets an empty layout on the calling thread, not its executor, and
                // is not stored.
                available.accept(WindowLayout.Info(emptyList()))
                return@withLock
            }
            // Checked before adding; afterwards the new registration would always match.
            val activityIsRegistered = listeners.any { it.activity == activity }
            val registration = Registration(activity, executor, available)
            listeners += registration
            if (activityIsRegistered) {
                // This finds the earliest registration for the activity, never the one just
                // appended. Its last info, if any, is replayed so the newcomer need not wait for
                // the next change.
                listeners.firstOrNull { it.activity == activity }?.lastInfo?.let { lastInfo ->
                    registration.lastInfo = lastInfo
                    registration.executor.execute(LayoutDelivery.Task(registration, lastInfo))
                }
            } else {
                sidecar.onLayoutListenerAdded(activity)
            }
        }
    }

    override fun unregisterLayoutChangeCallback(available: ValueConsumer<WindowLayout.Info>) {
        lock.withLock {
            if (sidecar == null) {
                return
            }
            val listenersToRemove = listeners.filterTo(mutableListOf()) {
                // Identity match: every registration holding this exact consumer is removed,
                // whatever its activity.
                it.consumer === available
            }
            listeners -= listenersToRemove
            listenersToRemove.forEach { registration ->
                unregisterActivityIfUnused(registration.activity)
            }
        }
    }

    /**
     * The sidecar stops tracking an activity only once no registration references it.
     */
    private fun unregisterActivityIfUnused(activity: Activity) {
        if (listeners.any { it.activity == activity }) {
            return
        }
        sidecar?.onLayoutListenerRemoved(activity)
    }

    companion object {
        @Volatile
        private var instance: SidecarWindowBackend? = null
        private val lock = ReentrantLock()

        /**
         * Double-checked creation: the volatile read avoids locking once an instance exists, and
         * the re-check under the lock builds only one instance.
         */
        fun getOrCreate(context: Context): SidecarWindowBackend = instance ?: lock.withLock {
            instance ?: SidecarWindowBackend(getSidecar(context)).also {
                instance = it
            }
        }

        private fun getSidecar(context: Context): WindowExtension? {
            try {
                val sidecarVersion = SidecarCompat.sidecarVersion
                // A sidecar is used only if its version reaches the minimum supported and its
                // interface validates; otherwise the backend runs without one.
                if (sidecarVersion != null && sidecarVersion.compareTo(SidecarVersion.minimumSupported) >= 0) {
                    val sidecarCompat = SidecarCompat(context)
                    return if (sidecarCompat.validateExtensionInterface()) sidecarCompat else null
                }
                return null
            } catch (thr: Throwable) {
                // Any failure leaves the backend without a sidecar.
                return null
            }
        }
    }

    inner class SidecarListener : WindowExtension.ExtensionCallback {
        override fun onWindowLayoutChanged(activity: Activity, layoutInfo: WindowLayout.Info) {
            // Deliver the new layout info to every registration of this activity
            listeners.filter { it.activity == activity }.forEach {
                it.lastInfo = layoutInfo
                it.executor.execute(LayoutDelivery.Task(it, layoutInfo))
            }
        }
    }

    class Registration(
        val activity: Activity,
        val executor: Executor,
        val consumer: ValueConsumer<WindowLayout.Info>
    ) {
        var lastInfo: WindowLayout.Info? = null
    }
}

/*
 * Tracks open activities per kind as weak references, so the manager never keeps an activity
 * alive. closeActivities first emits the kind on bus, then finishes every activity of that kind
 * that is still alive, then forgets the list.
 */
package com.prirero.android.di

import android.app.Activity
import o.ActivityEventBus
import java.lang.ref.WeakReference

/**
 * Keeps the open picture-in-picture activities of each kind, so a new one can close the others first; the kinds asked
 * to close go out on its bus too (the live session closes itself on it).
 */
class PictureInPictureManager {
    val bus = ActivityEventBus()
    private val open = mutableMapOf<PictureInPictureActivities, MutableList<WeakReference<Activity>>>()

    fun register(kind: PictureInPictureActivities, activity: Activity) {
        open.getOrPut(kind) { mutableListOf() }.add(WeakReference(activity))
    }

    fun unregister(activity: Activity) {
        // Also drops references whose activity has already been collected; lists that become empty
        // stay in the map.
        open.values.forEach { list -> list.removeAll { it.get() == null || it.get() === activity } }
    }

    fun closeActivities(kind: PictureInPictureActivities) {
        bus.emit(kind)
        // remove takes the whole list, so a second call for the same kind finishes nothing until
        // register adds again. The emit still happens even when no activity of that kind is
        // registered.
        open.remove(kind)?.forEach { it.get()?.finish() }
    }

    /**
     * Closes the kinds in array order, emitting each one on the bus before finishing its
     * activities.
     */
    fun clearStack(kinds: Array<PictureInPictureActivities>) = kinds.forEach(::closeActivities)
}

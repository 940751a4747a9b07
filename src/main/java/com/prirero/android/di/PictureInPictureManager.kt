package com.prirero.android.di

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the open picture-in-picture activities of each kind, so a new one can close the others first. */
class PictureInPictureManager {
    private val open = mutableMapOf<PictureInPictureActivities, MutableList<WeakReference<Activity>>>()

    fun register(kind: PictureInPictureActivities, activity: Activity) {
        open.getOrPut(kind) { mutableListOf() }.add(WeakReference(activity))
    }

    fun unregister(activity: Activity) {
        open.values.forEach { list -> list.removeAll { it.get() == null || it.get() === activity } }
    }

    fun closeActivities(kind: PictureInPictureActivities) {
        open.remove(kind)?.forEach { it.get()?.finish() }
    }

    fun clearStack(kinds: Array<PictureInPictureActivities>) = kinds.forEach(::closeActivities)
}

/*
 * Gives the call dialogs the Localizer and one engine, created lazily and shared by every caller.
 */
package common

import o.Localizer
import o.detectLongTask

/** The video call as its dialogs reach it: the texts they show and the call engine. */
object CallSession {
    fun strings(): Localizer = Localizer

    private val engine by lazy { detectLongTask() }

    /** The app's one video call engine. */
    fun currentTask(): detectLongTask = engine
}

/*
 * A process-wide singleton that setup creates and instance exposes; instance stays null until
 * setup has run.
 */
package common

import android.content.Context

/** The app's local data, set up once at start; paused while the app is in the background. */
class LocalRepository private constructor(val context: Context) {
    var isPaused = false
        private set

    fun pause() {
        isPaused = true
    }

    companion object {
        @JvmStatic
        var instance: LocalRepository? = null
            private set

        @JvmStatic
        fun setup(context: Context) {
            // Later setup calls keep the first instance; storing the application context means no
            // activity is held.
            instance = instance ?: LocalRepository(context.applicationContext)
        }
    }
}

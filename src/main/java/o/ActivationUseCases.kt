/*
 * Holds small helpers of the event activation: a push flag, several member-less use-case classes,
 * a single mapper instance, a code sanitiser and a background profile writer.
 */
package o

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.Executors

// The event activation's (DatadogPluginConfig's) helpers, with the members that it calls.

/** Whether the user's profile was pushed to the current event; a new activation starts over. */
class ProfileEventPushUseCase {
    /**
     * Volatile, so a write made on one thread is seen by reads on other threads.
     */
    @Volatile
    var pushed = false

    fun reset() {
        pushed = false
    }
}

/** Loads an event (the activation holds one; it calls no member yet). */
class LoadEventUseCase

/** An event's integration endpoint (the activation holds one; it calls no member yet). */
class EventIntegrationEndpointUseCase

/** Checks an event's local app scripts (the activation holds one; it calls no member yet). */
class CheckLocalAppScriptUseCase

/** Maps cached entities to maps (the activation holds the one instance; it calls no member yet). */
class MapCacheEntityMapper private constructor() {
    companion object {
        private val instance = MapCacheEntityMapper()

        @JvmStatic
        fun getInstance(): MapCacheEntityMapper = instance
    }
}

/**
 * sanitizeCode keeps every character for which isLetterOrDigit holds, non-Latin letters and digits
 * included: "ab-12 3" gives "ab123".
 */
object ConcurrencyExtKt {
    /** An activation code as the backend names it: its letters and digits only. */
    @JvmStatic
    fun sanitizeCode(code: String): String = code.filter { it.isLetterOrDigit() }
}

object BackgroundProfileWriter {
    /** Writes the app's ART profile on a background thread. */
    class WriteTask(private val context: Context) : Runnable {
        override fun run() {
            // run() only hands the write to a new single-thread executor and returns at once, and
            // writeProfile runs on that executor's thread.
            Executors.newSingleThreadExecutor().execute { ProfileInstaller.writeProfile(context) }
        }
    }
}

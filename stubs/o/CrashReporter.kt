// Stand-in for Firebase Crashlytics (not served): keeps the user id and custom keys in memory and sends nothing.
package o

class CrashReporter {
    val core = Core()

    fun setCustomKey(key: String, value: String) = core.controller.setCustomKey(key, value)

    class Core {
        val controller = Controller()
    }

    class Controller {
        val userMetadata = UserMetadata()
        val backgroundWorker = Worker()
        val customKeys = mutableMapOf<String, String>()
        var savedUserId: String? = null
        val nonFatals = mutableListOf<Throwable>()

        fun setCustomKey(key: String, value: String) {
            customKeys[userMetadata.customKeys.sanitizeKey(key)] = value
        }
    }

    class UserMetadata {
        var userId: String? = null
        val customKeys = KeysMap()
    }

    class KeysMap {
        fun sanitizeKey(key: String): String = key.trim().take(1024)
    }

    /** Runs each task at once, on the caller's thread. */
    class Worker {
        fun submit(task: Runnable) = task.run()
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}

/** Keeps the user id that the metadata holds. */
class OnItemRangeChangedClosure8(
    private val controller: CrashReporter.Controller,
    private val metadata: CrashReporter.UserMetadata
) : Runnable {
    override fun run() {
        controller.savedUserId = metadata.userId
    }
}

object CrashController {
    /** Records a non-fatal error (the stand-in keeps it with the controller). */
    class NonFatalTask(
        private val controller: CrashReporter.Controller,
        private val timestamp: Long,
        private val error: Throwable,
        private val thread: Thread
    ) : Runnable {
        override fun run() {
            controller.nonFatals.add(error)
        }
    }
}

object BackgroundWorker {
    /** A task that the worker runs. */
    class RunnableCallable(private val task: Runnable) : Runnable by task
}

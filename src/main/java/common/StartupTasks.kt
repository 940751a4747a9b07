/*
 * Keeps a thread-safe queue of Runnables that run() drains on the calling thread.
 */
package common

/** Work queued to run when the app next comes to the foreground; each task runs once. */
object StartupTasks {
    private val tasks = java.util.concurrent.ConcurrentLinkedQueue<Runnable>()

    @JvmStatic
    fun run() {
        // poll removes each task before it runs, so none runs twice, and the loop returns once the
        // queue is empty.
        while (true) {
            (tasks.poll() ?: return).run()
        }
    }
}

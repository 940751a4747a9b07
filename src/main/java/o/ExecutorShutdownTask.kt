/*
 * Shuts an executor down in two stages: shutdown() stops it taking new tasks, then if tasks are
 * still running when the wait ends, or the wait is interrupted, shutdownNow() stops them.
 */
package o

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class ExecutorShutdownTask(private val name: String, private val service: ExecutorService, private var timeout: Long, private val unit: TimeUnit) : BackgroundTaskRunnable() {
    init {
        // The wait is always two units, whatever timeout was passed in.
        this.timeout = 2L
    }

    override fun onRun() {
        try {
            Diagnostics.current()
            this.service.shutdown()
            // awaitTermination returns false when the wait ran out with tasks still running.
            if (!this.service.awaitTermination(this.timeout, this.unit)) {
                Diagnostics.current()
                this.service.shutdownNow()
            }
        } catch (e: InterruptedException) {
            Diagnostics.current()
            this.service.shutdownNow()
        }
    }
}

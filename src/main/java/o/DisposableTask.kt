/*
 * Re-entrant calls return at once, so all work runs in one loop on the caller's thread.
 */
package o

import java.util.ArrayDeque
import java.util.Queue

/** A queue of runnables run in the order they came, each once the one before has returned. */
class DisposableTask {
    val queue: Queue<Runnable> = ArrayDeque()

    private var running = false

    /** Runs what is queued; a runnable that queues another from inside its run leaves it to this loop. */
    fun scheduleNext() {
        if (running) return
        running = true
        try {
            // poll returns null on an empty queue, which ends the loop. If a runnable throws,
            // finally clears the flag and the rest stay queued for the next call.
            while (true) queue.poll()?.run() ?: break
        } finally {
            running = false
        }
    }

    /** Runs what is still queued when its owner goes away. */
    fun dispose() = scheduleNext()
}

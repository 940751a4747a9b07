/*
 * Builds threads from the JVM default factory, wrapping each task in RunnableWrapper and naming
 * each thread with the prefix plus the next counter value.
 */
package o

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory(private val prefix: String, private val counter: AtomicLong) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val threadNewThread = Executors.defaultThreadFactory().newThread(RunnableWrapper(runnable))
        // For example, with prefix "w" and counter 0, threads are named "w0", then "w1".
        threadNewThread.name = this.prefix + this.counter.getAndIncrement()
        return threadNewThread
    }
}

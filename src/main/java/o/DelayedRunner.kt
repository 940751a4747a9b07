/*
 * Implementations run a Runnable after a delay in milliseconds and can cancel a pending one.
 */
package o

/** Runs a task after a delay, or drops it before it runs. */
interface DelayedRunner {
    fun cancel(runnable: Runnable)

    fun runDelayed(delayMillis: Long, runnable: Runnable)
}

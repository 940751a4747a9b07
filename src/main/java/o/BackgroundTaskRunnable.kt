/*
 * Template for background work: run is final, so subclasses put their work in onRun, and the
 * thread keeps its lowered priority after onRun returns.
 */
package o

import android.os.Process

/**
 * A Runnable that lowers its thread to background priority before running [onRun]; the base of
 * the named thread factory's runnables and of the executor shutdown task.
 */
abstract class BackgroundTaskRunnable : Runnable {
    final override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        onRun()
    }

    protected abstract fun onRun()
}

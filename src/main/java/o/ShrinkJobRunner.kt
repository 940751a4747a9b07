/*
 * Launches the shrink work as a coroutine in the given scope, records that job on the helper and
 * waits for it, then clears the helper's handle, observer and job if the helper still holds this
 * job.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShrinkJobRunner(
    private val shrinkHelper: ShrinkHelper,
    private val readObserver: DragObserver,
    private val writeObserver: DragObserver
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.launch {
            shrinkHelper.runShrink(readObserver, writeObserver)
        }
        // The finally check compares against this stored job to detect a later replacement.
        shrinkHelper.setJob(job)
        try {
            job.join()
        } finally {
            // Only clear the state if no newer job has replaced this one.
            if (shrinkHelper.getJob() === job) {
                shrinkHelper.setHandle(null)
                shrinkHelper.setObserver(null)
                shrinkHelper.setJob(null)
            }
        }
    }
}

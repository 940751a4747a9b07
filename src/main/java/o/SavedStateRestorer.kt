package o

import android.app.job.JobParameters
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

/**
 * Attaches a [StateRegistry] to its owner's lifecycle and drives restoring and saving its state.
 *
 * Registering is only allowed while the owner is initializing, restoring only before it is started.
 */
class SavedStateRestorer private constructor(private val owner: SavedStateParams) {

    val controller = StateRegistry()

    private var registered = false

    companion object {
        @JvmStatic
        fun create(owner: SavedStateParams): SavedStateRestorer {
            return SavedStateRestorer(owner)
        }
    }

    // Must be called while `owner` is initializing
    fun performRegister() {
        val lifecycle = owner.lifecycle

        // Only INITIALIZED is accepted; calling again later throws rather than adding a second
        // observer.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during owner's initialization stage".toString()
            )
        }

        // The Recreator observer is added before the controller attaches, both on the same
        // lifecycle.
        lifecycle.addObserver(Recreator(owner))

        controller.attach(lifecycle)
        registered = true
    }

    // Must be called before `owner` reaches STARTED
    fun performRestore(savedState: Bundle?) {
        // Restoring without an earlier register registers first, so the INITIALIZED check in
        // performRegister still applies.
        if (!registered) {
            performRegister()
        }

        val lifecycle = owner.lifecycle

        // Any state at or after STARTED, including RESUMED, rejects the restore.
        if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
            throw IllegalStateException(
                "performRestore cannot be called when owner is ${lifecycle.currentState}".toString()
            )
        }

        controller.restore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        controller.write(outBundle)
    }

    class JobFinisher(private val jobService: JobInfoSchedulerService, private val params: JobParameters) : Runnable {
        override fun run() {
            // Passing false tells the scheduler the job needs no reschedule.
            jobService.jobFinished(params, false)
        }
    }
}

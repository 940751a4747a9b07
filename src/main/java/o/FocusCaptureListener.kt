/*
 * Completes a pending autofocus request by watching each camera2 TotalCaptureResult. It reads the
 * AF state and decides, on the shared FocusTracker, whether the request is ready and whether the
 * fallback flag is set. Once CaptureSession.checkResult accepts the result against limitInMillis,
 * it posts a FocusResult to the tracker's callback and clears it. lastState carries the AF state
 * from one result to the next, and onCaptureResult returns true only when it finishes the request.
 */
package o

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

/**
 * Finishes a pending focus request from camera capture results.
 * @property viewState focus state of the pending request
 * @property timeoutReached when false, results finish the request without waiting on the AF state
 * @property limitInMillis limit passed on to the capture result check
 */
class FocusCaptureListener() :
    CaptureSession.ResultListener {

    /**
     * The no-arg constructor leaves this unset, so it must be assigned before the first capture
     * result arrives, or reading it throws.
     */
    lateinit var viewState: FocusTracker

    /**
     * Read afresh on each result, so a change takes effect from the next result.
     */
    @JvmField
    var timeoutReached: Boolean = false

    /**
     * Passed unchanged to CaptureSession.checkResult.
     */
    @JvmField
    var limitInMillis: Long = 0L

    /**
     * Sets all three fields, so this constructor never leaves viewState unset the way the no-arg
     * one does.
     */
    constructor(
        viewState: FocusTracker,
        timeoutReached: Boolean,
        limitInMillis: Long
    ) : this() {
        this.viewState = viewState
        this.timeoutReached = timeoutReached
        this.limitInMillis = limitInMillis
    }

    override fun onCaptureResult(result: TotalCaptureResult): Boolean {
        with(viewState) {
            val isTimeout = timeoutReached
            val timeLimit = limitInMillis
            // CONTROL_AF_STATE can be absent from a result, hence the nullable Int.
            val afState: Int? = result.get(CaptureResult.CONTROL_AF_STATE)
            // Results are ignored while viewState has no keys, though lastState is still tracked
            // below.
            if (keys.size > 0) {
                // Example with timeoutReached true: results ACTIVE_SCAN then FOCUSED_LOCKED. The
                // first records lastState as ACTIVE_SCAN and returns false; the second sets
                // useFallback and ready, then goes on to the checkResult test.
                when {
                    // Without the AF wait, or when the result carries no AF state, the request
                    // finishes with useFallback set.
                    !isTimeout || afState == null -> {
                        useFallback = true
                        ready = true
                    }
                    // The outcome is decided only on the step out of ACTIVE_SCAN. A lock seen
                    // without a preceding scan leaves ready unchanged.
                    lastState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN -> when (afState) {
                        // Any other state after ACTIVE_SCAN leaves ready and useFallback as they
                        // were.
                        CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> {
                            useFallback = true
                            ready = true
                        }
                        CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> {
                            useFallback = false
                            ready = true
                        }
                    }
                }
            }
            // Even once ready, the request finishes only when checkResult accepts this result
            // against limitInMillis. The callback is cleared so later results cannot set it again.
            if (ready) {
                if (CaptureSession.checkResult(result, timeLimit)) {
                    // Copied from the tracker before the callback runs, so the flag delivered is
                    // the one decided for this result.
                    val useFrontCamera = useFallback
                    callback?.run {
                        set(FocusResult(useFrontCamera))
                        callback = null
                    }
                    // True tells the caller this listener is done, even when callback was already
                    // null and nothing was delivered.
                    return true
                }
            }
            // Null AF states are skipped so the last real state stays available for the
            // scan-to-lock check.
            if (lastState != afState && afState != null) lastState = afState
            // False keeps the listener waiting for further results.
            return false
        }
    }
}

/*
 * Turns a still-capture request into a future. When the future adapter hands over its completer, a
 * CaptureCallback that wraps the owner request and that completer is added to the registry's
 * callback list. The no-argument constructor leaves both lateinit fields unset, so attachCompleter
 * throws if they were never assigned.
 */
package app

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

/** Registers a [CaptureCallback] for the given completer, unless an equal one is already registered. */
class CaptureCompleterAdapter internal constructor() : CallbackToFutureAdapter.Resolver<Any?>, zzef {
    lateinit var owner: StillCaptureTask.Request
    lateinit var repeatingCaptureExecutorMap: CaptureCallbacks.Registry

    constructor(
        owner: StillCaptureTask.Request,
        repeatingCaptureExecutorMap: CaptureCallbacks.Registry
    ) : this() {
        this.owner = owner
        this.repeatingCaptureExecutorMap = repeatingCaptureExecutorMap
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val callback = CaptureCallback(owner, completer)
        if (!repeatingCaptureExecutorMap.callbacks.contains(callback)) {
            repeatingCaptureExecutorMap.callbacks.add(callback)
        }
        // The future adapter uses the returned string as the label when it describes the future.
        return "submitStillCapture"
    }
}

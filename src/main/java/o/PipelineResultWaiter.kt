/*
 * Async step for a capture pipeline: a false input resolves at once to null, while a true input
 * adds a result listener, built with the pipeline's wait timeout, to the session callback and
 * returns that listener's future. The companion wraps a modifier with a spring-driven content-size
 * animation.
 */
package o

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef

class PipelineResultWaiter : AsyncFunctionCompat, zzef {

    @JvmField
    var source: CapturePipeline.Pipeline? = null

    constructor(source: CapturePipeline.Pipeline?) {
        this.source = source
    }

    internal constructor()

    override fun apply(valueList: Any?): PendingResult {

        return if (!(valueList as Boolean)) {

            ResultFutures.immediate(null)

        } else {
            // source must be set by now; the no-argument constructor leaves it null, which makes
            // this line throw.
            val source = this.source!!

            val waitTimeout = source.waitTimeout

            val continuation = CaptureChecks.ResultCheck(source)

            val listener = CapturePipeline.ResultListener(waitTimeout, continuation)

            source.cameraControl.sessionCallback.resultListeners.add(listener)

            listener.future
        }
    }

    companion object {
        @JvmStatic
        fun wrap(baseContinuationImpl: UiModifier): UiModifier {

            val animationSpec = RuntimeHelpers.spring(0f, 0f, null, 7) as AnimSpec<SizeValue>

            return ComposedModifiers.composed(baseContinuationImpl, if (InspectorFlags.isDebugInspectorInfoEnabled()) AddAnimationListeners(animationSpec, null)
            else InspectorFlags.noInspectorInfo(), AnimatedContentBlock(null, animationSpec))
        }
    }
}

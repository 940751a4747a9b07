package o

import kotlinx.coroutines.CoroutineScope

class CollectAnimationsSuspendLambda(
    private val source: FrameSource,
    private val countCollector: ChildMeasurer<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh list for each run, so counting always starts with no running animations.
        val animations = mutableListOf<PackedValue.Started>()
        // Suspends until the frame flow completes.
        source.frames().collect(
            AnimationCountCollector(animations, countCollector),
        )
    }
}

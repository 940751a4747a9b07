package o

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.CoroutineScope

class CollectAnimationsSuspendLambda(
    private val source: InteractionSource,
    private val countCollector: ChildMeasurer<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh list for each run, so counting always starts with no running drags.
        val animations = mutableListOf<DragInteraction.Start>()
        // Suspends until the interaction flow completes.
        source.interactions.collect(
            AnimationCountCollector(animations, countCollector),
        )
    }
}

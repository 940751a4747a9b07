/*
 * Shared state for the folding-feature pipeline: the tracker that supplies layout updates, the
 * listener that receives features, and the lookup that picks a feature from each update.
 */
package o

import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.FoldingFeature
import java.util.concurrent.Executor

import kotlinx.coroutines.Job

class StateHolder(
    @JvmField val source: WindowInfoTracker,
    @JvmField val executor: Executor,
) {
    @JvmField var listener: Listener? = null
    @JvmField var job: Job? = null

    fun interface Listener {
        fun onDirection(direction: FoldingFeature)
    }

    companion object {
        /**
         * Returns null when no FoldingFeature is present.
         */
        @JvmStatic
        fun findDirection(event: WindowLayoutInfo): FoldingFeature? =
            event.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
    }
}

package o

import java.util.concurrent.Executor

import kotlinx.coroutines.Job

class StateHolder(
    @JvmField val source: LayoutInfoTracker,
    @JvmField val executor: Executor,
) {
    /**
     * Directions are delivered only while a listener is set; with null they are dropped.
     */
    @JvmField var listener: Listener? = null
    @JvmField var job: Job? = null

    fun interface Listener {
        fun onDirection(direction: Direction)
    }

    companion object {
        @JvmStatic
        fun findDirection(event: LayoutState.Snapshot): Direction? =
            event.items.filterIsInstance<Direction>().firstOrNull()
    }
}

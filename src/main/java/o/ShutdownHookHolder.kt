/*
 * Holds seven layout anchors, all built from one id at fixed indices, and a static helper that
 * registers a JVM shutdown hook for an executor. The anchors and the hook do not interact; the
 * hook thread runs ExecutorShutdownTask when the JVM begins shutting down.
 */
package o

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class ShutdownHookHolder(val id: Any) {
    val slotMinusTwo: LayoutAnchors.SlotAnchor = LayoutAnchors.SlotAnchor(id, -2)
    private val slotZero: LayoutAnchors.SlotAnchor = LayoutAnchors.SlotAnchor(id, 0)
    val cellZero: LayoutAnchors.CellAnchor = LayoutAnchors.CellAnchor(id, 0)
    val slotMinusOne: LayoutAnchors.SlotAnchor = LayoutAnchors.SlotAnchor(id, -1)
    private val slotOne: LayoutAnchors.SlotAnchor = LayoutAnchors.SlotAnchor(id, 1)
    val cellOne: LayoutAnchors.CellAnchor = LayoutAnchors.CellAnchor(id, 1)
    private val idOnly: LayoutAnchors.IdAnchor = LayoutAnchors.IdAnchor(id)

    companion object {
        /** Registers a JVM shutdown hook that shuts the given executor down, waiting up to two seconds. */
        @JvmStatic
        fun installShutdownHook(name: String, service: ExecutorService) {
            val second = TimeUnit.SECONDS
            // The hook thread's name includes name, so hooks registered for different executors
            // can be told apart.
            Runtime.getRuntime().addShutdownHook(Thread(ExecutorShutdownTask(name, service, 2L, second), "Crashlytics Shutdown Hook for $name"))
        }
    }
}

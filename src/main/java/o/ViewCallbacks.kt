/*
 * Handler only stores a Listener, whose single method receives one PendingEvents.Item.
 */
package o

/** The handler that a carousel row's click runnable hands its tapped entry to. */
class ViewCallbacks {
    class Handler(@JvmField val listener: Listener)

    fun interface Listener {
        fun onResult(item: PendingEvents.Item)
    }
}

/*
 * EventListener that ignores every key and value it receives.
 */
package o

object NoOpEventListener : EventListener {
    override fun onEvent(key: String, value: String) {
        // no-op
    }
}

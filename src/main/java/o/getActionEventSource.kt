/*
 * A single callback whose message may be null.
 */
package o

/** The source of an action's events, told of a failed event by its message (`GetActionEventSourceClosure`). */
interface getActionEventSource {
    fun reportError(message: String?)
}

/*
 * Sealed action family: a Payload, and a Holder carrying one Payload.
 */
package o

sealed interface PlaybackAction : BaseAction {
    class Payload : PlaybackAction
    class Holder(val payload: Payload) : PlaybackAction
}

/*
 * Sealed action family: a Payload, and a Holder carrying one Payload.
 */
package o

sealed interface SnapAction : BaseAction {
    class Payload : SnapAction
    class Holder(val payload: Payload) : SnapAction
}

/*
 * Sealed action family of a Payload, plus Wrapper and Holder that each carry one Payload.
 */
package o

sealed interface AnimationAction : BaseAction {
    class Wrapper(val payload: Payload) : AnimationAction
    class Payload : AnimationAction
    class Holder(val payload: Payload) : AnimationAction
}

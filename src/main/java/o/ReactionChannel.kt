/*
 * Declares demand and production counters, cancellation, completion and error state, and accept,
 * which takes a reactive-streams Subscriber and a value.
 */
package o

import org.reactivestreams.Subscriber as ValueReceiver

interface ReactionChannel<T, U> {
    fun isCancelled(): Boolean

    fun requested(): Long

    fun produced(): Long

    fun errorCause(): Throwable

    fun leave(missed: Int): Int

    fun isDone(): Boolean

    fun accept(receiver: ValueReceiver<in U>, value: T): Boolean
}

/*
 * Declares a positioned value source and nests a resolver that passes a future's completer into a
 * held CompleterHolder.
 */
package app

import androidx.concurrent.futures.CallbackToFutureAdapter

interface Snapshot<T, V : Scalable> {
    val cursor: Long
    val current: T

    fun contains(salt: Long): Boolean
    fun isReady(): Boolean
    fun lookup(): Lookup<T, V>
    fun valueAt(position: Long): T
    fun valueOf(position: Long): V

    class CompleterAttacher(
        @JvmField var completerHolder: CompleterTask.CompleterHolder?
    ) : CallbackToFutureAdapter.Resolver<Any?> {

        constructor() : this(null)

        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
            // completerHolder must be set before the adapter calls this, or the non-null assertion
            // throws. The returned string becomes the future's debug description.
            completerHolder!!.completer = completer
            return "waitFor3AResult"
        }
    }
}

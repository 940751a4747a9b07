/*
 * A contract for an object that is both a coroutine scope and a channel accepting values of T.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface DependencyNodeType<T> : CoroutineScope, SendChannel<T> {}

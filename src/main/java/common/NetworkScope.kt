/*
 * A process-wide scope whose coroutines start on the main thread.
 */
package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope that network calls are launched in; they move to their IO dispatcher themselves.
 */
object NetworkScope {
    /**
     * SupervisorJob keeps one failed child from cancelling the others or the scope itself.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

/*
 * Implementers expose one ResultListener, which gets each result map as a single onResult call.
 */
package o

/** Runs an app script's flow and hands each of its results to its listener (`MapCollector`). */
interface AppScriptFlowRunner {
    val resultListener: ResultListener

    fun interface ResultListener {
        fun onResult(result: Map<*, *>)
    }
}

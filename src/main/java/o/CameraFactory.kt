/*
 * Declares a layout element contract that answers the four intrinsic-size queries and measures an
 * item against raw constraints. It also holds a runnable that waits on a holder's future and
 * passes the outcome to a callback, so it belongs on a background executor.
 */
package o

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

interface CameraFactory : ContentOwner.Element {
    fun minIntrinsicWidth(measurable: Measurable, state: FabState, count: Int): Int

    fun maxIntrinsicWidth(measurable: Measurable, state: FabState, count: Int): Int

    /**
     * The constraints arrive as a raw Long, the packed form Compose uses for its Constraints value
     * class.
     */
    fun measure(scope: MeasureScope, measurable: MeasurableItem, constraints: Long): MeasureResult

    fun minIntrinsicHeight(measurable: Measurable, state: FabState, count: Int): Int

    fun maxIntrinsicHeight(measurable: Measurable, state: FabState, count: Int): Int

    /** Delivers the result of the holder's future to the callback, or the exception it failed with. */
    class ResultRunnable<V>(val listener: FutureHolder<V>, val callback: AsyncResults.Callback<in V>) : Runnable {
        override fun run() {
            try {
                // Future.get blocks the calling thread until the future completes, is cancelled or
                // the thread is interrupted.
                val result = listener.future.get()
                // An exception thrown by onSuccess itself is not caught by the clauses below and
                // escapes run.
                callback.onSuccess(result)
            } catch (e: ExecutionException) {
                // The ExecutionException is passed on as is, so the real failure is its cause.
                callback.onFailure(e)
            } catch (e: CancellationException) {
                callback.onFailure(e)
            } catch (e: InterruptedException) {
                callback.onFailure(e)
            }
        }
    }
}

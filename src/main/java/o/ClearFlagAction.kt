/*
 * Zero-argument callback that sets the counter's flag state to false when invoked.
 */
package o

import kotlin.jvm.internal.Lambda

internal class ClearFlagAction(
    private val counter: PendingFrameCounter
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        counter.flagState.setFlag(false)
    }
}

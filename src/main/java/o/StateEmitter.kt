/*
 * Passes each feature to whatever listener the holder has at that moment; if there is no listener,
 * the feature is dropped.
 */
package o

import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector

class StateEmitter(
    private val state: StateHolder,
) : FlowCollector<FoldingFeature> {
    override suspend fun emit(value: FoldingFeature) {
        state.listener?.onDirection(value)
    }
}

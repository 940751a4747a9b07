/*
 * Listens to the activity's window layout and passes each changed folding feature to the holder's
 * listener.
 */
package o

import androidx.window.layout.FoldingFeature
import android.app.Activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class StateCollector(
    private val state: StateHolder,
    private val activity: Activity,
) {
   suspend fun collect() {
        val flow = state.source.windowLayoutInfo(activity)

        // Equal consecutive features are dropped here by distinctUntilChanged, not inside
        // DistinctStateFlow.
        val stateFlow: Flow<FoldingFeature> = DistinctStateFlow(flow, state)
            .distinctUntilChanged()

        stateFlow.collect(StateEmitter(state))
    }
}

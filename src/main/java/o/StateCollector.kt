package o

import android.app.Activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class StateCollector(
    private val state: StateHolder,
    private val activity: Activity,
) {
   suspend fun collect() {
        val flow = state.source.layoutInfo(activity)

        val stateFlow: Flow<Direction> = DistinctStateFlow(flow, state)
            .distinctUntilChanged()

        stateFlow.collect(StateEmitter(state))
    }
}

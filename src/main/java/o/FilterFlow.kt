/*
 * Wraps a Boolean flow so a value reaches the collector only while the view model's event
 * repository has a current event, checked at each emission.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val flow: Flow<Boolean>, private val viewModel: SpotManMenuViewModel) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FilterFlowCollector<Boolean>(collector, viewModel))
    }
}

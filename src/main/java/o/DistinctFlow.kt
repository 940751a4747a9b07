/*
 * Wraps a Boolean flow so that collecting it passes only false values downstream, through
 * DistinctFlowCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(DistinctFlowCollector<Boolean>(collector))
    }
}

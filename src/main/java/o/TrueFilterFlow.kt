/*
 * Wraps a Boolean flow so that its collectors receive only true values, filtered through
 * TrueFilterCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(
    private val flow: Flow<Boolean>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TrueFilterCollector(collector))
    }

}

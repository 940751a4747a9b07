/*
 * Wraps a flow so each collector receives its values converted by TypeConvertingCollector to the
 * given Jackson type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeConvertingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<Any>
) : Flow<Any?> {

    /**
     * Conversion happens anew on every collection, not when the wrapper is built.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(TypeConvertingCollector(collector, reference))
}

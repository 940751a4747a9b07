/*
 * Works as a flow body that emits a single value built from the loader's data source.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class StopResourceWithErrorDefaultInvokeSuspendInlinedLoadClosure4x2<T>(
    private val reader: SourceLoader,
    private val type: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {
    /**
     * convertValue maps the in-memory source object to T without text parsing, reading the source
     * afresh on each invocation.
     */
    override suspend fun invoke(collector: FlowCollector<T>) = collector.emit(
        ObjectMapperFactory.getObjectMapper().convertValue(reader.dataSource.source, type)
    )
}

/*
 * Converts the source loader's raw data into typeRef with the shared object mapper and emits that
 * one value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataFlow(
    private val source: SourceLoader,
    private val typeRef: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // convertValue throws if the data cannot be mapped to typeRef.
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(source.dataSource.source, typeRef))
    }
}

/*
 * Emits one value: the loader's current data source, converted to typeRef's type by the factory's
 * object mapper through convertValue rather than by parsing text.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class RumViewManagerScopeClosure4(
    private val sourceLoader: SourceLoader,
    private val typeRef: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(sourceLoader.dataSource.source, typeRef))
    }
}

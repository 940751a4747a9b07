/*
 * A suspend block that converts the loader's current data source into T with the factory's object
 * mapper and emits it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class LoadConvertSuspendLambda<T>(
    private val loader: SourceLoader,
    private val reference: TypeReference<T>
) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        // convertValue maps an existing object into T instead of parsing text.
        collector.emit(
            ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)
        )
    }
}

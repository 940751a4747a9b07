/*
 * Converts the source loader's raw data source into the type named by the type reference, then
 * emits that converted value once to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class ConvertSourceLambda(
  private val sourceLoader: SourceLoader,
  private val typeReference: TypeReference<*>,
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    val value = ObjectMapperFactory.getObjectMapper().convertValue(sourceLoader.dataSource.source, typeReference)
    collector.emit(value)
  }
}

/*
 * Converts the loader's data source into T with the factory's Jackson mapper and emits that one
 * value to the given collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class BlocksListNavFragmentLoadMoreInvokeSuspendInlinedLoadDefaultClosure1x2<T>(
  private val loader: SourceLoader,
  private val reference: TypeReference<T>,
) : suspend (FlowCollector<T>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<T>) {
    // convertValue throws IllegalArgumentException when the source cannot be mapped to the
    // referenced type, so nothing is emitted.
    val obj = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)
    collector.emit(obj)
  }
}

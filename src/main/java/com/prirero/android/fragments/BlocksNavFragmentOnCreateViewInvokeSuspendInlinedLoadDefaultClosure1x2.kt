/*
 * Builds a one-value flow: it converts the loader's data source contents into the requested type
 * with the shared object mapper and emits that result once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class BlocksNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeReference: TypeReference<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val data = loader.dataSource.source
        // A null source converts to null, which is emitted as is.
        val value: Any? = ObjectMapperFactory.getObjectMapper().convertValue(data, typeReference)
        return collector.emit(value)
    }
}

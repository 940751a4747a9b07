/*
 * Emits exactly one value: the loader's data-source contents, converted by Jackson into typeRef's
 * type, without any network or database access.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SessionsNavFragmentOnCreateViewInvokeSuspendInlinedLoadDefaultClosure1x2(
    private val loader: SourceLoader,
    private val typeRef: TypeReference<Any>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // If the conversion fails, the error propagates to the collector.
        collector.emit(
            ObjectMapperFactory.getObjectMapper().convertValue(
                loader.dataSource.source,
                typeRef,
            ),
        )
    }
}

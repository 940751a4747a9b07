/*
 * Emits a single Badge by converting the loader's data source object through the shared object
 * mapper with the given type reference, with no network or store access.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class BottomNavItemUpdateBadgeFromDsInvokeSuspendInlinedLoadDefaultClosure1x2(private val loader: SourceLoader, private val typeRef: TypeReference<Badge>) : suspend (FlowCollector<Badge>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Badge>) {
        collector.emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, typeRef))
    }
}

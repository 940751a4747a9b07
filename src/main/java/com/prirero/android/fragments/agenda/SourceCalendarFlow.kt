/*
 * Flow body that emits exactly one CalendarInfo, built from the loader's current data source
 * rather than from the network or database, and then completes.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceCalendarFlow(val loader: SourceLoader, val typeRef: TypeReference<CalendarInfo>) :
    suspend (FlowCollector<CalendarInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CalendarInfo>) {
        // convertValue maps an existing object tree onto the target type without parsing text, so
        // Jackson throws if source lacks CalendarInfo's shape.
        collector.emit(
            ObjectMapperFactory.getObjectMapper().convertValue(
                loader.dataSource.source,
                typeRef
            )
        )
    }

}

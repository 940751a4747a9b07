/*
 * Turns raw row maps into row info with the document's row info calculator, one map at a time or
 * as a flow over the rows given at construction; for a decorated document the row's value under
 * its index key is copied onto the info as text.
 */
package o

import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Turns a nav doc's source rows into row infos with the doc's row info calculator; a doc without
 * one gives no rows.
 */
class RowInfoBuilder<I : RowInfo>(
    private val doc: RenderableNavDoc,
    private val rows: List<Map<String, Any?>> = emptyList()
) {
    fun build(row: Map<String, Any?>): I? =
        doc.getRowInfoCalculator<I>()?.preCalculateRow(RenderValues(row))?.also { info ->
            if (doc is DecoratedNavDoc && info is BaseRowInfo) info.indexValue = row[doc.indexKey]?.toString()
        }

    /**
     * flowOn runs the mapping on the given dispatcher, and rows for which build returns null are
     * dropped.
     */
    fun build(dispatcher: CoroutineDispatcher): Flow<I> =
        rows.asFlow().mapNotNull { build(it) }.flowOn(dispatcher)
}

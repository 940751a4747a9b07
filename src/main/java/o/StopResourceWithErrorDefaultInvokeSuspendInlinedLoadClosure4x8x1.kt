/*
 * Exposes a flow of JSON strings as a flow of block-info lists, parsing each string through a
 * ReadingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopResourceWithErrorDefaultInvokeSuspendInlinedLoadClosure4x8x1(
    private val flow: Flow<String?>,
    private val type: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    /**
     * Each call to collect subscribes to the upstream flow again.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) =
        flow.collect(ReadingCollector(collector, type))
}

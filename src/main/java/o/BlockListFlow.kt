package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a block list serialized to a string and outputs the List representation via the passed in
 * type.
 */
class BlockListFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<out List<com.prirero.android.models.block.BlockInfo<*, *>>>
) :
    Flow<List<com.prirero.android.models.block.BlockInfo<*, *>>> {
    /**
     * Decoding happens per emission; a malformed string throws out of collect and ends the flow.
     */
    override suspend fun collect(collector: FlowCollector<List<com.prirero.android.models.block.BlockInfo<*, *>>>) {
        source.collect(JsonDecodingCollector(collector, reference))
    }
}

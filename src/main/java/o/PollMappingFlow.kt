/*
 * Wraps a repository flow so that collecting it runs every upstream item through
 * PollMappingCollector. Each collect call collects the upstream flow again.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollMappingFlow(
    private val flow: Flow<LiveStreamRepositoryObject>,
    private val state: LiveStreamController,
    private val attributes: SpanContextProvider,
): Flow<LiveStreamUiState> {
    override suspend fun collect(collector: FlowCollector<LiveStreamUiState>) {
        flow.collect(PollMappingCollector(collector, state, attributes))
    }

}

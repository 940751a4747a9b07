package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question

/**
 * Every call is scoped to a PrireRoEvent. Suspending calls report failure through NetworkResult
 * instead of throwing, and reset is the only synchronous operation.
 */
interface LiveStreamRepository {
    suspend fun loadQuestions(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<List<Question>>
    suspend fun loadInitialState(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<InitialState>
    suspend fun fetchData(prireRoEvent: PrireRoEvent, id: String, data: String, flag: Boolean): NetworkResult<Any>
    suspend fun loadStream(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<LiveStream>
    fun reset(prireRoEvent: PrireRoEvent, streamId: String)
    /**
     * Carries both a single value and a list of values, so a poll can be submitted with one answer
     * or several.
     */
    suspend fun submitPoll(prireRoEvent: PrireRoEvent, pollId: String, value: String, values: List<String>): NetworkResult<PollExecution>
    suspend fun submitInteraction(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<Interaction>
}

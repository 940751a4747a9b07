/*
 * Declares live-stream operations: loading questions, initial state, stream details and
 * interactions, submitting answers and poll answers, and leaving a stream.
 */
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
 * instead of throwing, and leaveStream is the only synchronous operation.
 */
interface LiveStreamRepository {
    suspend fun loadQuestions(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<List<Question>>
    suspend fun getInitialState(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<InitialState>
    /**
     * id, data and flag are passed through as given; only success or failure comes back, with an
     * untyped payload.
     */
    suspend fun submitAnswer(prireRoEvent: PrireRoEvent, id: String, data: String, flag: Boolean): NetworkResult<Any>
    suspend fun getLiveStream(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<LiveStream>
    /**
     * Returns nothing, so callers get no result or error from leaving.
     */
    fun leaveStream(prireRoEvent: PrireRoEvent, streamId: String)
    /**
     * Takes a single value plus a list of values and returns the resulting PollExecution.
     */
    suspend fun submitPollAnswers(prireRoEvent: PrireRoEvent, pollId: String, value: String, values: List<String>): NetworkResult<PollExecution>
    suspend fun getInteraction(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<Interaction>
}

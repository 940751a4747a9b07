/*
 * Declares what a stream's controller offers beyond StreamStateSource. The screen starts it by
 * stream id and stops it, and reads state and change signals as flows. Question, interaction and
 * poll updates are pushed in. The user's answer and poll selection go out through suspending calls
 * that return a NetworkResult, and the poll's result may be null.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A watched live stream: started and stopped by its screen, fed by the stream's signals
 * (`o.LiveStreamUpdates`), answered by the user (questions, poll votes).
 */
interface LiveStreamController : StreamStateSource {
    fun start(streamId: String)
    fun stop()
    /**
     * A StateFlow always holds a current value, which a new collector receives first.
     */
    fun observeState(): StateFlow<LiveStreamRepositoryObject>
    fun observeEnded(): SharedFlow<Boolean>
    fun observeRestart(): SharedFlow<Boolean>
    fun questionUpdates(): SharedFlow<Boolean>
    fun pollUpdates(): SharedFlow<Boolean>
    fun loadState(displayCountdown: Long)
    fun updateQuestions(on: Boolean, askedUserId: Long, questions: List<Question>, switchesEnabled: Boolean)
    fun voteQuestion(question: Question, upvote: Boolean)
    fun updateInteraction(on: Boolean, askedUserId: Long, interaction: Interaction?)
    fun updatePoll(poll: Poll?, on: Boolean)
    fun closePolls(pollIds: List<String>)
    fun setActive(active: Boolean)
    fun monitorFinished(start: Long)
    suspend fun submitAnswer(answer: String, skip: Boolean): NetworkResult<Any>
    suspend fun submitPollAnswers(selection: List<String>): NetworkResult<Any>?
}

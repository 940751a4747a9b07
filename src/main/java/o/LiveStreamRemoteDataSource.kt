/*
 * Implements the live stream repository over Retrofit; by default the API is built on the app's
 * API base URL, the shared OkHttp client and a Jackson converter. Each suspend call switches to
 * the IO dispatcher and runs a separate call object given the event, the ids and this source, then
 * casts the result to the expected NetworkResult type. Leaving a stream does not wait: it runs on
 * the source's own IO scope, whose SupervisorJob keeps one failed launch from cancelling the
 * others, and its errors are only logged.
 */
package o

import app.AppSettings
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The live stream's calls on the event's node: the stream, its initial state, questions, poll answers, and
 * watching it (start-watching answers with the audience's interaction, stop-watching is sent on leaving).
 */
@Suppress("UNCHECKED_CAST")
class LiveStreamRemoteDataSource(
    val api: LiveStreamApi = Retrofit.Builder()
        .baseUrl(AppSettings.getInstance().apiBaseUrl)
        .client(NetworkModule.okHttpClient())
        .addConverterFactory(JacksonConverterFactory.create(ObjectMapperFactory.getMapper()))
        .build()
        .create(LiveStreamApi::class.java),
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) : LiveStreamRepository {

    /**
     * withContext takes the call object as its block; the cast checks only that the result is a
     * NetworkResult, since the element type is erased at run time, which is why UNCHECKED_CAST is
     * suppressed.
     */
    override suspend fun loadQuestions(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<List<Question>> =
        withContext(Dispatchers.IO, InternalLogDdSdkAndroidReleaseDefaultClosure3(prireRoEvent, streamId, this))
            as NetworkResult<List<Question>>

    override suspend fun getInitialState(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<InitialState> =
        withContext(Dispatchers.IO, InternalLogDdSdkAndroidReleaseDefaultClosure(prireRoEvent, streamId, this))
            as NetworkResult<InitialState>

    override suspend fun submitAnswer(prireRoEvent: PrireRoEvent, id: String, data: String, flag: Boolean): NetworkResult<Any> =
        withContext(Dispatchers.IO, InternalLogDdSdkAndroidReleaseDefaultClosure5(prireRoEvent, id, data, flag, this))

    override suspend fun getLiveStream(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<LiveStream> =
        withContext(Dispatchers.IO, InternalLogDdSdkAndroidReleaseDefaultClosure2(prireRoEvent, streamId, this))
            as NetworkResult<LiveStream>

    override fun leaveStream(prireRoEvent: PrireRoEvent, streamId: String) {
        // The handler receives failures of this root coroutine so they are logged rather than
        // reaching the thread's uncaught handler; the caller is neither suspended nor told the
        // outcome.
        scope.launch(CoroutineExceptionHandler { _, e -> AppLogger.logException(e) }) {
            // The call gets the launched coroutine's scope as this, while the label names the
            // outer source.
            StopWatchingCall(prireRoEvent, streamId, this@LiveStreamRemoteDataSource).invoke(this)
        }
    }

    override suspend fun submitPollAnswers(
        prireRoEvent: PrireRoEvent,
        pollId: String,
        value: String,
        values: List<String>
    ): NetworkResult<PollExecution> =
        withContext(Dispatchers.IO, InternalLogDdSdkAndroidReleaseDefaultClosure4(prireRoEvent, pollId, value, values, this))
            as NetworkResult<PollExecution>

    override suspend fun getInteraction(prireRoEvent: PrireRoEvent, streamId: String): NetworkResult<Interaction> =
        withContext(Dispatchers.IO, StartWatchingCall(prireRoEvent, streamId, this)) as NetworkResult<Interaction>
}

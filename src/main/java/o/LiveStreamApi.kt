/*
 * Declares suspend Retrofit endpoints for a live stream. Each call takes its request URL through
 * @Url, not from a path fixed in the annotation. Questions and poll answers are sent as a map
 * body. All calls but sendAction return a Response, so callers can check the status before reading
 * the body.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface LiveStreamApi {

    @POST
    suspend fun postQuestion(@Url eventName: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Any>

    @GET
    suspend fun getLiveStream(@Url eventName: String): Response<LiveStream>

    @GET
    suspend fun getQuestions(@Url eventName: String): Response<List<Question>>

    @POST
    suspend fun postInteraction(@Url eventName: String): Response<Interaction>

    @GET
    suspend fun getInitialState(@Url eventName: String): Response<InitialState>

    @POST
    suspend fun submitPollAnswers(@Url eventName: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<PollExecution?>

    @POST
    suspend fun sendAction(@Url eventName: String): Unit?
}

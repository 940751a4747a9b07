/*
 * Holds a video call's token, API key and session id, and exposes the repository's combined items
 * as LiveData, its signal events as a shared flow, a mutable session holder and a single-shot
 * event.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import com.opentok.android.Session
import common.CallSession
import kotlinx.coroutines.flow.SharedFlow

class VideoSessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val repository: detectLongTask = CallSession.currentTask()
) : BaseViewModel() {
    val session = MutableLiveData<Session>()
    /**
     * asLiveData starts collecting combinedItems once the LiveData has an active observer.
     */
    val sessionLiveData: LiveData<List<VideoCallItem>> = repository.combinedItems.asLiveData()
    val itemFlow: SharedFlow<detectLongTask.SignalEvent> = repository.itemFlow
    val store = SingleShotEvent<Void>()

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
            // Only the three credentials are passed, so the repository comes from the constructor
            // default, CallSession.currentTask().
            return VideoSessionViewModel(token, apiKey, sessionId) as T
        }

        override fun <T : BaseViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // The extras overload defers to the factory's default instead of building the model
            // here.
            return super.create(modelClass, extras)
        }
    }
}

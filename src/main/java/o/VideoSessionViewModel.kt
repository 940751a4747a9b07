package o

import androidx.lifecycle.LiveData
import com.opentok.android.Session
import kotlinx.coroutines.flow.SharedFlow

class VideoSessionViewModel(
    val token: String,
    val apiKey: String,
    val sessionId: String,
    val repository: CallRepository = CallRepositoryProvider.get()
) : BaseViewModel() {
    val session = ValueHolder<Session>()
    val sessionLiveData: LiveData<List<CallItem>> = FlowLiveDataConverter.asLiveData(repository.items)
    val itemFlow: SharedFlow<CallRepository.Event> = repository.events
    val store = SingleEvent<Void>()

    class Factory(
        private val token: String,
        private val apiKey: String,
        private val sessionId: String
    ) : ModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
            // Any requested class gets a VideoSessionViewModel, so the unchecked cast holds only
            // when that type is asked for.
            return VideoSessionViewModel(token, apiKey, sessionId) as T
        }

        override fun create(modelClass: Class<*>, extras: ModelCreationExtras): BaseViewModel {
            // The extras overload defers to ModelFactoryDefaults instead of building the model
            // here.
            return ModelFactoryDefaults.create(this, modelClass, extras)
        }
    }
}

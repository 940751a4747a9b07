/*
 * Copies the SessionDetails found in the saved-state handle into one Compose state when the view
 * model is built, and the screen reads that state. The Factory passes on the handle that
 * AbstractSavedStateViewModelFactory seeds from defaultArgs, and the details are looked up in that
 * handle.
 */
package common

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetails
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment

/** The offline session details screen's state: the session that the agenda row handed over in its arguments. */
class SessionDetailsViewModel(handle: SavedStateHandle) : ViewModel() {

    /**
     * Every field defaults to null, so UiState() is the screen with nothing loaded.
     */
    data class UiState(
        val screenName: String? = null,
        val title: String? = null,
        val date: String? = null,
        val time: String? = null,
        val subtitle: String? = null,
        val isRegistered: Boolean? = null,
        val description: String? = null,
        val speakers: List<String>? = null,
        val tags: List<RegularAgendaRowInfo.Tag>? = null
    )

    private val _state = mutableStateOf(UiState())
    val state: State<UiState> get() = _state

    init {
        // Without details in the arguments the screen stays empty.
        handle.get<SessionDetails>(SessionDetailsFragment.ARGS_SESSION_DETAILS)?.let {
            // The names change on the way: id fills screenName, hours fills time, and location
            // fills subtitle.
            _state.value = UiState(
                screenName = it.id,
                title = it.title,
                date = it.date,
                time = it.hours,
                subtitle = it.location,
                isRegistered = it.isUserRegistered,
                description = it.description,
                speakers = it.speakers,
                tags = it.tags
            )
        }
    }

    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        /**
         * This builds the view model whatever modelClass asks for, so the unchecked cast holds
         * only when the request is for SessionDetailsViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            SessionDetailsViewModel(handle) as T
    }
}

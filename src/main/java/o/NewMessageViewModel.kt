package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc

/** Sends a first message to the chosen recipients through the nav doc's send script. */
class NewMessageViewModel(
    private val navDoc: MessageNavDoc,
    private val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
) : ViewModel() {

    val messageError = MutableLiveData<Throwable>()
    val messageDispatching = MutableLiveData<Unit>()
    val messageDispatched = MutableLiveData<Unit>()

    fun sendMessage(text: String, participants: Map<String, String>) {
        val script = navDoc.actions.sendButton ?: return
        val params = script.cloneParams()
        params["message"] = mapOf(
            "body" to text,
            "participants" to participants.keys.toList(),
            "parent_mail" to NewMessageNavFragment.PREVIOUS_OF_1ST_MESSAGE
        )
        script.params = params
        messageDispatching.value = Unit
        executor.executeAppScript(script, { messageDispatched.postValue(Unit) }) { messageError.postValue(it) }
    }

    class Factory(private val navDoc: MessageNavDoc) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = NewMessageViewModel(navDoc) as T
    }
}

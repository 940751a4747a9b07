/*
 * Runs a participant-search app script for a recipient picker and refills the picker's adapter
 * with the results. The search term goes into the script parameters, with null sent as an empty
 * string. Each emission of the result flow clears the adapter. singleOrNull keeps the lone emitted
 * list and gives null when the flow emits none or more than one, which leaves the adapter
 * untouched. Each result map becomes a Recipient, and already-selected recipients are skipped
 * before the adapter is notified and refiltered.
 */
package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

class ParticipantSearchCoroutine(
    private val searchTerm: String?,
    private val screen: RecipientPicker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val appScriptInfo = AppScriptInfo(
            "chats/participants_search",
            mapOf("searchTerm" to (searchTerm ?: "")),
        )
        val executor = ServiceLocator.getAppScriptsExecutor()
        val results = executor.executeAppScriptFlow<List<Map<String, Any>>>(appScriptInfo)
            .onEach { RecipientPicker.getAdapter(screen)?.clear() }
            .singleOrNull()
        if (results != null) {
            for (item in results) {
                // This throws if navDoc is null or is not a MessageNavDoc. The templates are read
                // again for every item.
                val mustacheTemplates = (screen.navDoc!! as MessageNavDoc).participantList.mustacheTemplates
                val recipient = Recipient(item, mustacheTemplates)
                // Recipients that are already selected are not offered again.
                if (!RecipientPicker.getSelectedRecipients(screen).containsKey(recipient.id)) {
                    RecipientPicker.getAdapter(screen)?.add(recipient)
                }
            }
            RecipientPicker.getAdapter(screen)?.notifyDataSetChanged()
            // The filter runs with a null constraint, and the listener is given the same screen so
            // it can act on the result.
            RecipientPicker.getAdapter(screen)?.filter?.filter(null, DropDownFilterListener(screen))
        }
    }

    companion object {
        @JvmStatic
        fun showDropDown(screen: RecipientPicker) {
            RecipientPicker.getBinding(screen).searchLayout.dropdownView.showDropDown()
        }
    }
}

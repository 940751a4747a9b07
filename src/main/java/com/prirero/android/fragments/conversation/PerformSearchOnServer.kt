/*
 * Searches the server for chat participants and loads the matches into a NewMessageNavFragment's
 * recipient adapter, then refreshes and re-filters it. A helper opens the recipient input's
 * suggestion drop-down.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull

import app.FilterCompleteListener
import o.ServiceLocator

suspend fun NewMessageNavFragment.performSearchOnServer(searchTerm: String?) {

    // A null term is sent as an empty string.
    val appScriptInfo = AppScriptInfo(
            "chats/participants_search",
            mapOf("searchTerm" to (searchTerm ?: ""))
    )

    val appScripts = ServiceLocator.appScriptsExecutor()

    // singleOrNull gives null when the flow emits nothing or more than one value, and then no
    // recipients are added.
    val results = appScripts
            .executeAppScriptFlow<List<Map<String, Any>>>(appScriptInfo)
            // Clears the previous suggestions when the result arrives
            .onEach { recipientAdapter?.clear() }
            .singleOrNull()

    if (results != null) {
        results.forEach { map ->
            val recipient = Recipient(map, navDoc!!.mustacheTemplates)
            // Recipients already in the input are not offered again.
            if (! navView.existingRecipientIds.contains(recipient.id)) {
                recipientAdapter?.add(recipient)
            }
        }

        recipientAdapter?.notifyDataSetChanged()
        recipientAdapter?.filter?.filter(null, FilterCompleteListener(this))
    }
    // Input is re-enabled whether or not a result arrived.
    navView.binding.recipientInput.isEnabled = true
}

fun NewMessageNavFragment.showRecipientDropDown() {
    navView.binding.recipientInput.editText.showDropDown()
}

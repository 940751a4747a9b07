/*
 * Runs an autosuggestion app script on the typed text and passes the resulting list to the creator
 * for the given input range, or hides its popup when nothing comes back. The cloned params, with
 * the text added, are written back onto the shared script object before it runs.
 */
package com.prirero.android.models.block.common

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.AppLogger
import o.ServiceLocator

internal class FetchAutocompleteCoroutine(
    private val autosuggestionScript: AppScriptInfo,
    private val input: CharSequence,
    private val creator: HintEditTextBlockCreator,
    private val inputStartIndex: Int,
    private val inputEndIndex: Int
) {
    suspend operator fun invoke() {
        val autocompleteScriptParams = autosuggestionScript.cloneParams().apply {
            put("text", input.toString())
        }
        autosuggestionScript.params = autocompleteScriptParams

        val appScripts = ServiceLocator.appScriptsExecutor()
        // A flow that fails is logged and ends early, so firstOrNull gives null and the popup is
        // hidden. Only the first emitted list is used.
        val result = appScripts.executeAppScriptFlow<List<LinkedText>>(autosuggestionScript)
            .catch { e -> AppLogger.error(e) }
            .firstOrNull()

        if (!result.isNullOrEmpty()) {
            creator.showSuggestions(
                result.toMutableList(),
                inputStartIndex,
                inputEndIndex
            )
        } else {
            // An empty or missing result closes the popup instead of showing an empty list.
            creator.hideAutocompletePopup(true)
        }
    }
}

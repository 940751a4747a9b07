package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import o.ServiceLocator

/** The script that loads a feed post's earlier replies, with the label of its button. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoadPreviousAction : AppScriptInfo() {
    @JsonProperty("label")
    var label: String? = null

    /** Runs the script and hands on the replies it loaded; none when it fails. */
    suspend fun execute(onResult: (List<InlineBlockInfo>) -> Unit) {
        val loadedBlocks = ServiceLocator.appScriptsExecutor()
                .executeAppScriptFlow<List<InlineBlockInfo>>(this)
                .catch { emit(emptyList()) }
                .firstOrNull() ?: emptyList()
        onResult(loadedBlocks)
    }
}

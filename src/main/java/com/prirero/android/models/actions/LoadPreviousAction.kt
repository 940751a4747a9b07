package com.prirero.android.models.actions

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

/** The script that loads a feed post's earlier replies, with the label of its button. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoadPreviousAction : AppScriptInfo() {
    @JsonProperty("label")
    var label: String? = null
}

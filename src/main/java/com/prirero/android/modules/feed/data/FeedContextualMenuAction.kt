package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One entry of a feed post's contextual menu: its label and the script a tap runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedContextualMenuAction(
    @JsonProperty("label")
    val label: String = "",
    @JsonProperty("path")
    val path: String = "",
    @JsonProperty("params")
    val params: Map<String, Any>? = null
)

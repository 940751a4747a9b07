/*
 * Holds a feed contextual menu's actions, icon URL and dismiss label, read from JSON keys via
 * Jackson annotations.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class FeedContextualMenu(
    @JsonProperty("actions")
    val actions: List<FeedContextualMenuAction> = emptyList(),
    @JsonProperty("icon_url")
    val iconUrl: String = "",
    @JsonProperty("dismiss_label")
    val dismissLabel: String = ""
)

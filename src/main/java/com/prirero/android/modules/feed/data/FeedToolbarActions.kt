/*
 * Reads the two button lists straight from JSON; each starts as an empty ArrayList, so a post
 * whose JSON lacks either key still yields an empty list, not null.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptButton

/** The buttons under a feed post: the toolbar's footer actions and the footer block's buttons. */
@JsonIgnoreProperties(ignoreUnknown = true)
class FeedToolbarActions {
    @JsonProperty("footer_actions")
    var footerActions: List<AppScriptButton> = ArrayList()

    @JsonProperty("footer_block")
    var footerBlock: List<AppScriptButton> = ArrayList()
}

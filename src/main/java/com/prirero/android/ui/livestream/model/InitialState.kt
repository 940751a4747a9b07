/*
 * Holds the first livestream snapshot read from JSON: reactions, viewers, the Q&A list from "qna"
 * and the poll from "pollState". Unknown keys are skipped, and any of these sections may be null.
 */
package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InitialState(
    @param:JsonProperty("reactions")
    val reactions: Reactions?,
    @param:JsonProperty("viewers")
    val viewers: Viewers?,
    @param:JsonProperty("qna")
    val questions: List<Question>?,
    @param:JsonProperty("pollState")
    val poll: Poll?
)

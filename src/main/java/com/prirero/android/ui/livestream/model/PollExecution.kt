package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One run of a poll in a live stream: its kind, its question and the answers it offers (how many may be given), whether
 * voting is closed, whether results are shown.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollExecution(
    @JsonProperty("id")
    val id: String? = null,
    @JsonProperty("type")
    val type: Type? = null,
    @JsonProperty("showResults")
    val showResults: Boolean = false,
    @JsonProperty("votingClosed")
    val votingClosed: Boolean = false,
    @JsonProperty("countdownDuration")
    val countdownDuration: Int? = null,
    @JsonProperty("question")
    val question: String? = null,
    @JsonProperty("answers")
    val answers: List<PollAnswer> = emptyList(),
    @JsonProperty("maxAnswers")
    val maxAnswers: Int = 1
)

package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class for storing the status of a poll execution
 * @pollExecution the poll execution
 * @userAnswers the user's answers for the given poll execution
 * @results Poll answers result in [choice key: answers number] format
 */
data class Poll(
    @JsonProperty("pollExecution")
    val pollExecution: PollExecution? = null,
    @JsonProperty("userAnswers")
    val userAnswers: List<String> = emptyList(),
    @JsonProperty("results")
    val results: Map<String, Int>? = null
)

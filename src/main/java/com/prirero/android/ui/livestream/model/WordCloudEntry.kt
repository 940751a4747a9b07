package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A word given in a word-cloud poll and how many voters gave it. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WordCloudEntry(
    @JsonProperty("text")
    val text: String,
    @JsonProperty("votes")
    val votes: Double
)

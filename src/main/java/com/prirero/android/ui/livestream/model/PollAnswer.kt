package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** An answer a poll offers, under the key that votes and results name it by. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PollAnswer(
    @JsonProperty("id")
    val id: String
)

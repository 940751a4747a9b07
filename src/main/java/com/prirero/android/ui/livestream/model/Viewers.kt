package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** Who is watching a live stream. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Viewers(
    @JsonProperty("participants")
    val participants: List<Participant> = emptyList()
)

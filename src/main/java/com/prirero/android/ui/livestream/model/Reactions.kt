package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The reactions sent to a live stream so far. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Reactions(
    @JsonProperty("claps")
    val claps: Int = 0
)

package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A person watching a live stream. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Participant(
    @JsonProperty("pid")
    val pid: String,
    /** The viewer's name and the line under it. */
    @JsonProperty("participant")
    val participant: String? = null,
    @JsonProperty("subtitle")
    val subtitle: String? = null
)

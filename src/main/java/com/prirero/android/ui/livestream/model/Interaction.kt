package com.prirero.android.ui.livestream.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The audience side of a live stream: its viewers and the reactions they sent. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Interaction(
    @JsonProperty("viewers")
    val viewers: Viewers? = null,
    @JsonProperty("reactions")
    val reactions: Reactions? = null
)

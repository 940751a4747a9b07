package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

/** The four corners of a highlighted text line: upper left, upper right, lower left, lower right. */
data class QuadPoints(
    @JsonProperty("x1") val x1: Float,
    @JsonProperty("y1") val y1: Float,
    @JsonProperty("x2") val x2: Float,
    @JsonProperty("y2") val y2: Float,
    @JsonProperty("x3") val x3: Float,
    @JsonProperty("y3") val y3: Float,
    @JsonProperty("x4") val x4: Float,
    @JsonProperty("y4") val y4: Float
)

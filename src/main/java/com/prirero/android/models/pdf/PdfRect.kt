package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonProperty

/** A rectangle in PDF coordinates, where y grows upward. */
data class PdfRect(
    @JsonProperty("lower_left_y")
    val lowerLeftY: Float,

    @JsonProperty("upper_right_y")
    val upperRightY: Float,

    @JsonProperty("lower_left_x")
    val lowerLeftX: Float,

    @JsonProperty("upper_right_x")
    val upperRightX: Float
)

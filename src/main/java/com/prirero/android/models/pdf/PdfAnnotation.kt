/*
 * Describes one PDF annotation as exchanged in JSON, with snake_case keys mapped onto the
 * properties by JsonProperty.
 */
package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops null fields such as rect and pos_x on write, but an empty quad_points list is
 * still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PdfAnnotation (
    @JsonProperty("page")
    val page: Int,

    @JsonProperty("quad_points")
    val quadPoints: List<QuadPoints>? = emptyList(),

    @JsonProperty("type")
    val type: String,

    @JsonProperty("timestamp")
    val timeStamp: Long,

    @JsonProperty("highlighted_text")
    val highlightedText: String = "",

    @JsonProperty("rect")
    val highlightPdfRect: PdfRect? = null,

    @JsonProperty("pos_x")
    val notePosX: Float? = null,

    @JsonProperty("pos_y")
    val notePosY: Float? = null,

    @JsonProperty("contents")
    val contents: String = "",

    @JsonProperty("color")
    val color: String = "#ff0000"
)

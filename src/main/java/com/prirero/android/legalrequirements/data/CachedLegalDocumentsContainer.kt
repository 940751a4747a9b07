package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/**
 * The cache-all response: links maps each document url to its HTML by language, pdfs maps each
 * language to a PDF url.
 */
data class CachedLegalDocumentsContainer(
    @JsonProperty("links") val listOfLinks: JsonNode = JsonNodeFactory.instance.objectNode(),
    @JsonProperty("pdfs") val listOfPdf: JsonNode? = null
)

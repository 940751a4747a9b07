/*
 * Pairs a language with its PDF url, read from the JSON keys language and pdf_url.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty

data class CachedLegalPdfLink(
    @JsonProperty("language") val language: String = "",
    @JsonProperty("pdf_url") val pdfUrl: String = ""
)

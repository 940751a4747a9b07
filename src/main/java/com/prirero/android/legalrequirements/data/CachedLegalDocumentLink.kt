package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The cached HTML of one legal document url, one entry a language.
 */
data class CachedLegalDocumentLink(
    @JsonProperty("url") val url: String = "",
    @JsonProperty("documents") val documents: ArrayList<CachedLegalDocumentData> = ArrayList()
)

/*
 * Wrapper for a JSON object whose legal_requirements array becomes the list.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonProperty

data class LegalRequirements(
    @JsonProperty("legal_requirements") val legalRequirements: List<LegalRequirement> = emptyList()
)

/*
 * Serializable, so a list of these can travel in a Bundle, as EventPolicyDialog reads it.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One legal text that must be accepted: its checkbox label, the label of its link, the link and
 * the text the link opens with.
 */
data class LegalRequirement(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("label") val label: String = "",
    @JsonProperty("link_label") val linkLabel: String = "",
    @JsonProperty("link") val link: String = "",
    @JsonProperty("text") val text: String = ""
) : Serializable {
    /**
     * Ignored by Jackson, so it never comes from JSON; EventPolicyDialog clears it before showing.
     */
    @JsonIgnore
    var isAccepted: Boolean = false
}

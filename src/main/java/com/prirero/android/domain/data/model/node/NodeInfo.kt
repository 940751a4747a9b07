/*
 * Holds node data read from JSON, with unknown keys ignored and defaults for missing ones; the eid
 * key fills eventId. ActivationPlus has no defaults. ServiceErrorInfo reads error_code as a
 * nullable Int.
 */
package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NodeInfo(
    @JsonProperty("node_url")
    val nodeUrl: String? = null,
    @JsonProperty("eid")
    val eventId: String = "",
    @JsonProperty("app_manifest")
    val appManifest: Map<String, Any> = emptyMap()
) {
    data class ActivationPlus(val paxField: String, val paxValue: String)

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ServiceErrorInfo(@JsonProperty("error_code") val errorCode: Int? = null)
}

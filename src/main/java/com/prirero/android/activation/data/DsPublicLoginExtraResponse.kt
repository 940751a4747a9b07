package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The reply to a public login or a token revocation; url may carry a code to redeem after its "?".
 */
data class DsPublicLoginExtraResponse(
    @JsonProperty("url") val url: String = ""
)

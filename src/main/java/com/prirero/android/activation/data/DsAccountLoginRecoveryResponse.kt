/*
 * Whether the request succeeded; it reads false when the reply omits ok.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginRecoveryResponse(
    @JsonProperty("ok") val ok: Boolean = false
)

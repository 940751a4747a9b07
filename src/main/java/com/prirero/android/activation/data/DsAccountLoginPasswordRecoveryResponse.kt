/*
 * Whether the recovery request succeeded; it reads false when ok is absent.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginPasswordRecoveryResponse(
    @JsonProperty("ok") val ok: Boolean = false
)

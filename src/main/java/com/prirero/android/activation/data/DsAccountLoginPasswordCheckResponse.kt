/*
 * The password strength score; it is null when the reply carries none.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DsAccountLoginPasswordCheckResponse(
    @JsonProperty("score") val score: Int? = null
)

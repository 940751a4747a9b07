/*
 * Whether the account exists; it reads false when the reply lacks the field.
 */
package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsPrireRoAccountExistsResponse(
    @JsonProperty("exists") val exists: Boolean = false
)

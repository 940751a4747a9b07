package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The deep-link token that an account sign-in or a PIN check gives back; error is set when the
 * sign-in was refused.
 */
data class DsInvitationTokenResponse(
    @JsonProperty("token") val token: String = "",
    @JsonProperty("error") val error: String? = null
)

package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * used to wrap the response on login or sign up
 * */
data class DsAccountLoginSignUpResponse(
    @JsonProperty("ok") val ok: Boolean = false
)

package com.prirero.android.activation.data

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.ActivationInfo
import kotlinx.parcelize.Parcelize

/**
 * The reply to an e-mail activation: the temporary PIN token, and the form to fill in first when
 * the event asks for more data.
 */
@Parcelize
data class DsEmailActivationResponse(
    @JsonProperty("token") val token: String = "",
    @JsonProperty("email") val email: String = "",
    @JsonProperty("create_account") val createAccount: Boolean = false,
    @JsonProperty("form") val form: HashMap<String, ActivationInfo.Field> = hashMapOf()
) : Parcelable

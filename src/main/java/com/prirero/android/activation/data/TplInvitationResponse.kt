/*
 * Extends the invitation response with the account name read from account_name; it stays empty
 * when the reply omits that field.
 */
package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.InvitationResponse

/**
 * The invitations of a third-party login, with the name of the account they were given to.
 */
class TplInvitationResponse : InvitationResponse() {
    @JsonProperty("account_name")
    var accountName: String = ""
}

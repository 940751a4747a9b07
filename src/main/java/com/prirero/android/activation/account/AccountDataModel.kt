/*
 * Turns account operations into calls on a pluggable AccountDataSource. Each method pairs the call
 * with its AccountApi endpoint, wrapped in a new RemoteUrlLoader, and returns the source's
 * LiveData of NetworkResult unchanged.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import o.AccountApi

/**
 * T is covariant, so a model built on a specific source type can be used where an
 * AccountDataModel<AccountDataSource> is expected.
 */
class AccountDataModel<out T: AccountDataSource>(
    private val dataSource: T
) {

    fun checkExists(
        email: String,
        appSchemeId: String,
        appBranding: String,
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> = with(dataSource) {
        // Inside with(dataSource), the unqualified call resolves to the data source's
        // four-argument method, not to this class's own checkExists.
        checkExists(RemoteUrlLoader(AccountApi.API_CHECK_EXISTS), email, appSchemeId, appBranding)
    }

    fun signIn(
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> = with(dataSource) {
        // signIn maps to the source's singIn, with arguments in the same order: branding comes
        // before scheme.
        singIn(RemoteUrlLoader(AccountApi.API_SIGNIN), email, password, branding, scheme)
    }

    fun signUp(
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> = with(dataSource) {
        singUp(RemoteUrlLoader(AccountApi.API_SIGNUP), email, password, branding, scheme)
    }

    fun revokeTokenInvitation(token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> = with(dataSource) {
        revokeTokenInvitation(RemoteUrlLoader(AccountApi.API_TOKEN_REVOKE), token)
    }

    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> = with(dataSource) {
        validateTokenInvitation(RemoteUrlLoader(AccountApi.API_TOKEN_VALIDATE), emailPinRequestData, pageIndex)
    }
}

/*
 * Declares the network calls that AccountDataModel delegates to. Each takes its endpoint as the
 * first argument and returns a LiveData of NetworkResult that callers observe for the outcome.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

interface AccountDataSource {
    /**
     * The out projection on LiveData lets an implementation return a LiveData typed with a
     * narrower NetworkResult subtype.
     */
    fun checkExists(
        endpoint: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String,
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

    /**
     * AccountDataModel calls singIn and singUp by these exact names, so renaming them means
     * changing both files.
     */
    fun singIn(
        endpoint: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun singUp(
        endpoint: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun revokeTokenInvitation(
        endpoint: RemoteUrlLoader,
        token: String,
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    /**
     * pageIndex arrives unchanged from AccountDataModel.validateTokenInvitation.
     */
    fun validateTokenInvitation(
        endpoint: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}

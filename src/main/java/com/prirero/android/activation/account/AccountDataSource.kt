package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import o.Endpoint

/**
 * Every call returns a LiveData of NetworkResult, so progress and failures come as values, not
 * thrown exceptions.
 */
interface AccountDataSource {
    fun checkExists(
        endpoint: Endpoint,
        email: String,
        appSchemeId: String,
        appBranding: String,
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>

    /**
     * The method names are spelled this way, so implementations must override singIn and singUp.
     */
    fun singIn(
        endpoint: Endpoint,
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>

    fun singUp(
        endpoint: Endpoint,
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>

    fun revokeTokenInvitation(
        endpoint: Endpoint,
        token: String,
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>

    /**
     * Returns the same response type as singIn, so both paths give callers an invitation token
     * response.
     */
    fun validateTokenInvitation(
        endpoint: Endpoint,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}

/*
 * Declares three password operations, each taking a RemoteUrlLoader endpoint plus request values
 * and reporting its outcome through LiveData of NetworkResult.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader

interface PasswordDataSource {
    /**
     * The caller supplies the endpoint, so an implementation uses the URL it is given rather than
     * choosing one.
     */
    fun changePassword(
            endpoint: RemoteUrlLoader,
            token: String,
            newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>

    fun resetPassword(
            endpoint: RemoteUrlLoader,
            email: String,
            appSchemeId: String,
            appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>

    /**
     * The out projection lets an implementation return LiveData typed with any subtype of this
     * NetworkResult.
     */
    fun checkPasswordStrength(
            endpoint: RemoteUrlLoader,
            password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
}

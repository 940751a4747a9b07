package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import o.AccountApi

/**
 * Each call builds its own RemoteUrlLoader from the matching AccountApi url and hands it to
 * the data source. Callers pass only the request values, never an endpoint.
 */
class PasswordDataModel<out T : PasswordDataSource>(private val dataSource: T) {

    fun changePassword(
            token: String, newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        val endpoint = AccountApi.API_PASSWORD_CHANGE
        // Returns the data source's LiveData as is. This class neither observes it nor changes its
        // result.
        return dataSource.changePassword(RemoteUrlLoader(endpoint), token, newPassword)
    }

    fun checkPasswordStrength(
            password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val endpoint = AccountApi.API_PASSWORD_CHECK
        return dataSource.checkPasswordStrength(RemoteUrlLoader(endpoint), password)
    }


    fun resetPassword(
            email: String,
            appSchemeId: String,
            appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        val endpoint = AccountApi.API_PASSWORD_RESET
        return dataSource.resetPassword(RemoteUrlLoader(endpoint), email, appSchemeId, appBranding)
    }
}

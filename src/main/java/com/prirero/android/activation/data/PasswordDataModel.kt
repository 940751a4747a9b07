package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import network.Endpoint
import network.EndpointParts

/**
 * Each call builds its own Endpoint from the matching EndpointParts.Account path and hands it to
 * the data source. Callers pass only the request values, never an endpoint.
 */
class PasswordDataModel<out T : PasswordDataSource>(private val dataSource: T) {

    fun changePassword(
            token: String, newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        val endpoint = EndpointParts.Account.changePasswordEndpoint()
        // Returns the data source's LiveData as is. This class neither observes it nor changes its
        // result.
        return dataSource.changePassword(Endpoint(endpoint), token, newPassword)
    }

    fun checkPasswordStrength(
            password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val endpoint = EndpointParts.Account.passwordStrengthEndpoint()
        return dataSource.checkPasswordStrength(Endpoint(endpoint), password)
    }


    fun resetPassword(
            email: String,
            appSchemeId: String,
            appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        val endpoint = EndpointParts.Account.resetPasswordEndpoint()
        return dataSource.resetPassword(Endpoint(endpoint), email, appSchemeId, appBranding)
    }
}

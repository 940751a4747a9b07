/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsAccountLoginPasswordRecoveryResponse.
 */
package com.prirero.android.activation.data

import okhttp3.ResponseBody

internal class PasswordNetworkDataSourceResetPasswordClosure1x1x1x1(private val dataSource: PasswordNetworkDataSource) : (ResponseBody) -> DsAccountLoginPasswordRecoveryResponse {
    override fun invoke(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse = dataSource.parseDsAccountLoginPasswordRecoveryResponse(responseBody)
}

/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsAccountLoginRecoveryResponse.
 */
package com.prirero.android.activation.data

import okhttp3.ResponseBody

internal class PasswordNetworkDataSourceChangePasswordClosure1x1x1x1(private val dataSource: PasswordNetworkDataSource) : (ResponseBody) -> DsAccountLoginRecoveryResponse {
    override fun invoke(responseBody: ResponseBody): DsAccountLoginRecoveryResponse = dataSource.parseDsAccountLoginRecoveryResponse(responseBody)
}

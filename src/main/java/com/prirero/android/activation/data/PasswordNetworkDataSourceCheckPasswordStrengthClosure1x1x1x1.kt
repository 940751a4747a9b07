/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsAccountLoginPasswordCheckResponse.
 */
package com.prirero.android.activation.data

import okhttp3.ResponseBody

internal class PasswordNetworkDataSourceCheckPasswordStrengthClosure1x1x1x1(private val dataSource: PasswordNetworkDataSource) : (ResponseBody) -> DsAccountLoginPasswordCheckResponse {
    override fun invoke(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse = dataSource.parseDsAccountLoginPasswordCheckResponse(responseBody)
}

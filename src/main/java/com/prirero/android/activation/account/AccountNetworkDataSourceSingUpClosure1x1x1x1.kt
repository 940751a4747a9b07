/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsAccountLoginSignUpResponse.
 */
package com.prirero.android.activation.account

import okhttp3.ResponseBody

internal class AccountNetworkDataSourceSingUpClosure1x1x1x1(private val dataSource: AccountNetworkDataSource) : (ResponseBody) -> DsAccountLoginSignUpResponse {
    override fun invoke(responseBody: ResponseBody): DsAccountLoginSignUpResponse = dataSource.parseDsAccountLoginSignUpResponse(responseBody)
}

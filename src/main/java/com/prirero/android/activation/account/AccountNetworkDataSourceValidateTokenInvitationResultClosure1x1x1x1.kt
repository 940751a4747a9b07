/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsInvitationTokenResponse.
 */
package com.prirero.android.activation.account

import okhttp3.ResponseBody

internal class AccountNetworkDataSourceValidateTokenInvitationResultClosure1x1x1x1(private val dataSource: AccountNetworkDataSource) : (ResponseBody) -> DsInvitationTokenResponse {
    override fun invoke(responseBody: ResponseBody): DsInvitationTokenResponse = dataSource.parseDsInvitationTokenResponse(responseBody)
}

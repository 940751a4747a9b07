/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsPublicLoginExtraResponse, as a response handler expects.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import okhttp3.ResponseBody

internal class AccountNetworkDataSourceRevokeTokenInvitationClosure1x1x1x1(private val dataSource: AccountNetworkDataSource) : (ResponseBody) -> DsPublicLoginExtraResponse {
    override fun invoke(responseBody: ResponseBody): DsPublicLoginExtraResponse = dataSource.parseDsPublicLoginExtraResponse(responseBody)
}

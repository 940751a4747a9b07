/*
 * Wraps the data source's parser as a function that turns a response body into a
 * DsPrireRoAccountExistsResponse.
 */
package com.prirero.android.activation.account

import okhttp3.ResponseBody

internal class AccountNetworkDataSourceCheckExistsClosure1x1x1x1(private val dataSource: AccountNetworkDataSource) : (ResponseBody) -> DsPrireRoAccountExistsResponse {
    override fun invoke(responseBody: ResponseBody): DsPrireRoAccountExistsResponse = dataSource.parseDsPrireRoAccountExistsResponse(responseBody)
}

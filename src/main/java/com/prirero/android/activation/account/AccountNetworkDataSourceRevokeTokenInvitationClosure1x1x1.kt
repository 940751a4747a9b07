/*
 * Provides the revoke-token request body as a suspend function object taking a CoroutineScope,
 * which it ignores. It builds the request with the source's buildRevokeTokenInvitation, executes
 * it and converts the response through the source's handleResponse.
 */
package com.prirero.android.activation.account

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.result.NetworkResult
import common.RemoteUrlLoader
import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

/**
 * Calls service via remoteUrlLoader and returns network result with response.
 */
internal class AccountNetworkDataSourceRevokeTokenInvitationClosure1x1x1(private val source: AccountNetworkDataSource,
                                                                          private val remoteUrlLoader: RemoteUrlLoader,
                                                                          private val token: String)
    : suspend (CoroutineScope) -> NetworkResult<DsPublicLoginExtraResponse> {

    override suspend fun invoke(scope: CoroutineScope): NetworkResult<DsPublicLoginExtraResponse> {
        var response: Response? = null
        // Any Throwable becomes an Error with the HTTP code if a response arrived; otherwise the
        // code is null.
        return try {
            response = RemoteUrlLoader.execute(source.buildRevokeTokenInvitation(remoteUrlLoader, token))
            // with(source) brings the source's member extension handleResponse into scope for the
            // response.
            val data = with(source) { response.handleResponse( AccountNetworkDataSourceRevokeTokenInvitationClosure1x1x1x1(source)) }
            NetworkResult.Success(data)
        } catch (t: Throwable) {
            NetworkResult.Error(t, response?.code)
        }
    }
}
